package app.paywall2

import animation.CaptionEffect
import animation.EnterExitTransitions
import com.bumptech.glide.d_2
import com.google.android.gms.internal.measurement.m1_2
import constraints.StateBuilder
import kotlin.jvm.internal.Lambda

/**
 * Five stateless behaviours chosen by kind. The companion holds one shared instance per kind, so
 * callers never allocate their own.
 */
class ConstraintLambda(
    arity: Int,
    val kind: Int,
) : Lambda<Any?>(arity), Function1<Any?, Any?> {

    override fun invoke(p1: Any?): Any? = when (kind) {
        0 -> {
            // Pins top and bottom to the parent and the start edge to the parent's start
            val builder = p1 as StateBuilder
            val top = builder.top
            val parent = builder.parent
            d_2.D(top, parent.top, 0.0f, 6)
            val start = parent.start
            m1_2.J(builder.start, start, 0.0f, 6)
            val bottom = parent.bottom
            d_2.D(builder.bottom, bottom, 0.0f, 6)
            Unit
        }

        1 -> {
            // Pins top and bottom to the parent and the end edge to the parent's end
            val builder = p1 as StateBuilder
            val top = builder.top
            val parent = builder.parent
            d_2.D(top, parent.top, 0.0f, 6)
            val end = parent.end
            m1_2.J(builder.end, end, 0.0f, 6)
            val bottom = parent.bottom
            d_2.D(builder.bottom, bottom, 0.0f, 6)
            Unit
        }

        // Negates the value, so 40 becomes -40. Kind 3 returns it unchanged.
        2 -> -(p1 as Number).toInt()
        3 -> (p1 as Number).toInt()
        else -> {
            // Enter uses the negating instance and exit uses the identity one, so an input of 40
            // maps to -40 on enter and 40 on exit.
            val enter = EnterExitTransitions.enter(thirdConstrainer)
            val exit = EnterExitTransitions.exit(fourthConstrainer)
            val transform = CaptionEffect.combine(enter, exit)
            transform
        }
    }

    companion object {
        val firstConstrainer = ConstraintLambda(1, 0)

        val secondConstrainer = ConstraintLambda(1, 1)

        val thirdConstrainer = ConstraintLambda(1, 2)

        val fourthConstrainer = ConstraintLambda(1, 3)

        val fifthConstrainer = ConstraintLambda(1, 4)
    }
}
