/*
 * Provides five shared function objects chosen by kind. Kinds 0 and 1 are constraint blocks that
 * pin an element to the parent's top and bottom and to its start or end. Kinds 2 and 3 are offset
 * functions, and kind 4 builds a vertical slide transition from them. The instances live in the
 * companion, and kind 4 reads thirdConstrainer and fourthConstrainer as its offsets.
 */
package app.paywall2

import androidx.compose.animation.slideInVertically
import androidx.compose.animation.slideOutVertically
import androidx.compose.animation.togetherWith
import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstrainScope
import kotlin.jvm.internal.Lambda

class ConstraintLambda(
    arity: Int,
    val kind: Int,
) : Lambda<Any?>(arity), Function1<Any?, Any?> {

    /**
     * Kinds above 3 build the transition.
     */
    override fun invoke(p1: Any?): Any? = when (kind) {
        0 -> {
            // Pins top and bottom to the parent and the start edge to the parent's start
            val builder = p1 as ConstrainScope
            val top = builder.top
            val parent = builder.parent
            top.linkTo(parent.top, 0.dp)
            val start = parent.start
            builder.start.linkTo(start, 0.dp)
            val bottom = parent.bottom
            builder.bottom.linkTo(bottom, 0.dp)
            Unit
        }

        1 -> {
            // Pins top and bottom to the parent and the end edge to the parent's end
            val builder = p1 as ConstrainScope
            val top = builder.top
            val parent = builder.parent
            top.linkTo(parent.top, 0.dp)
            val end = parent.end
            builder.end.linkTo(end, 0.dp)
            val bottom = parent.bottom
            builder.bottom.linkTo(bottom, 0.dp)
            Unit
        }

        // Negates the full height, so with 120 the slide-in starts at -120, one height above its
        // final place.
        2 -> -(p1 as Number).toInt()
        // Returns the height unchanged, so for a height of 120 the exit slide ends 120 below.
        3 -> (p1 as Number).toInt()
        else -> {
            val enter = slideInVertically(initialOffsetY = thirdConstrainer as (Int) -> Int)
            val exit = slideOutVertically(targetOffsetY = fourthConstrainer as (Int) -> Int)
            val transform = enter.togetherWith(exit)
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
