package app.templates

import A.B0_2
import L.Y2_2
import S.m0_2
import android.graphics.Color
import androidx.compose.runtime.Composer
import app.compose.ComposeFactoryKt
import kotlin.jvm.internal.Lambda

/**
 * kind selects the branch in invoke. 0 and 1 render text directly; any other value, such as 2 or
 * -1, wraps a new kind-1 block.
 */
class StyledContentBlock(text: String, kind: Int) : Lambda<Any?>(2), (Any?, Any?) -> Any? {

    @JvmField
    val kind: Int = kind

    @JvmField
    val text: String = text

    override fun invoke(o: Any?, o1: Any?): Any? {
        val modifierCompanion = e0.i_2.a
        val text = this.text
        when (this.kind) {
            // Box filled with the color parsed from the text
            0 -> {
                val composer = o as Composer
                if (((o1 as Number).toInt() and 0xb) == 2 && (composer as S.y_2).x()) {
                    composer.P()
                } else {
                    A.x_2.a(
                        q5.b_2.d(B0_2.g(modifierCompanion), j0.G_2.c(Color.parseColor(text)), j0.G_2.a),
                        composer,
                        0
                    )
                }
                return Unit
            }
            // Single-line centered text
            1 -> {
                val composer = o as Composer
                if (((o1 as Number).toInt() and 0xb) == 2 && (composer as S.y_2).x()) {
                    composer.P()
                } else {
                    val modifier = B0_2.h(modifierCompanion, 1.0f)
                    val textAlign = P0.l(3)
                    Y2_2.b(
                        this.text, modifier, 0L, 0L, null, null, null, 0L, null, textAlign, 0L, 0, false, 1, 0, null,
                        null, composer, 48, 3072, 122364
                    )
                }
                return Unit
            }
            // Provides the content color around the text block
            else -> {
                val composer = o as Composer
                if (((o1 as Number).toInt() and 0xb) == 2 && (composer as S.y_2).x()) {
                    composer.P()
                } else {
                    // The inner block is rebuilt on every pass with the same text and kind 1, so
                    // this branch shows exactly the kind-1 text inside the provided value.
                    S.F_2.b(
                        arrayOf<m0_2>(L.G_2.a.b(com.bumptech.glide.d_2.s(composer, 0))),
                        ComposeFactoryKt.t(composer, -99742340, StyledContentBlock(text, 1)),
                        composer,
                        56
                    )
                }
                return Unit
            }
        }
    }
}
