/*
 * Applies a fixed factor to the argument in a way chosen by caseId: it scales a packed size into a
 * state holder, draws a line whose width grows with the factor, forwards a changed float, or
 * drives j0_2 with a timestamp. The secondary constructor always selects the last branch, which
 * also catches every caseId above 2.
 */
package app.ui.lambda

import com.google.android.gms.internal.measurement.m1_2
import app.animation.j0_2
import app.ui4.n_2

class FloatLambda(
    @JvmField val factor: Float,
    @JvmField val target: Any,
    @JvmField val caseId: Int,
) : (Any) -> Unit {

    constructor(anim: j0_2, factor: Float) : this(factor, anim, 3)

    override fun invoke(arg: Any) {
        when (caseId) {
            0 -> {
                val packedSize = (arg as i0.f_2).a_4
                val width = i0.f_2.e(packedSize) * factor
                val height = i0.f_2.c(packedSize) * factor
                val holder = target as S.c0_2
                // Writes only when a component differs, so an unchanged scaled size leaves
                // holder.value untouched; for example factor 2 and width 50 store 100.
                if (i0.f_2.e((holder.value as i0.f_2).a_4) != width ||
                    i0.f_2.c((holder.value as i0.f_2).a_4) != height
                ) {
                    holder.value = i0.f_2(m1_2.g(width, height))
                }
            }
            1 -> {
                val drawScope = arg as l0.d_2
                val contentScope = drawScope as y0.F_2
                contentScope.b()
                // Draws a line of the scaled width along the bottom edge
                if (!R0.d_2.a(factor, 0.0f)) {
                    val canvasScope = contentScope.a
                    val strokeWidth = canvasScope.density * factor
                    // y is the height minus half the stroke: density 3 and factor 2 give a stroke
                    // of 6, and a height of 100 puts y at 97.
                    val y = i0.f_2.c(canvasScope.s()) - strokeWidth / 2
                    l0.e_2.c0(
                        contentScope,
                        (target as n_2).b,
                        android.support.v4.media.session.b_2.h(0.0f, y),
                        android.support.v4.media.session.b_2.h(i0.f_2.e(canvasScope.s()), y),
                        strokeWidth,
                        0.0f,
                        496,
                    )
                }
            }
            2 -> {
                val newValue = (arg as Number).toFloat()
                // factor acts as the last known value here, so a float equal to it never reaches
                // the setter.
                if (newValue != factor) {
                    @Suppress("UNCHECKED_CAST")
                    val setter = target as (Float) -> Unit
                    setter(newValue)
                }
            }
            else -> {
                val time = (arg as Number).toLong()
                val anim = target as j0_2
                if (!anim.d()) {
                    anim.e(factor, time)
                }
            }
        }
    }
}
