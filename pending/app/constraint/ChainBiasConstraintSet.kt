/*
 * Builds one fixed set of layout constraints on a StateBuilder, with the branch picked by the case
 * index given at construction. The class is itself a function of StateBuilder, so an instance can
 * be passed wherever such a lambda is expected and run as often as needed. Every branch makes the
 * same three calls in the same order: it links the two horizontal guidelines, links ref.b to ref.d
 * vertically with a bias, then centers horizontally on CommentsDao.parent. Only the bias differs
 * between branches.
 */
package app.constraint

import app.constraint.core.CommentsDao
import app.constraint.core.ConstraintValue
import app.constraint.core.HorizontalGuideline
import app.constraint.core.StateBuilder

internal class ChainBiasConstraintSet(
    private val startRef: HorizontalGuideline,
    private val endRef: HorizontalGuideline,
    private val caseIndex: Int,
) : (StateBuilder) -> Unit {
    override fun invoke(builder: StateBuilder): Unit {
        // Cases 0 and 2 give a bias of one third, and cases 1 and 3 give two thirds. Any other
        // index, negative ones included, falls to the else branch and gets 0.5.
        when (caseIndex) {
            0 -> {
                builder.linkHorizontally(startRef, endRef)
                builder.linkVertically(
                    builder.ref.b,
                    builder.ref.d,
                    bias = 0.33333334f,
                )
                builder.centerHorizontallyTo(ConstraintValue(CommentsDao.parent))
            }
            1 -> {
                builder.linkHorizontally(startRef, endRef)
                builder.linkVertically(
                    builder.ref.b,
                    builder.ref.d,
                    bias = 0.6666667f,
                )
                builder.centerHorizontallyTo(ConstraintValue(CommentsDao.parent))
            }
            2 -> {
                builder.linkHorizontally(startRef, endRef)
                builder.linkVertically(
                    builder.ref.b,
                    builder.ref.d,
                    bias = 0.33333334f,
                )
                builder.centerHorizontallyTo(ConstraintValue(CommentsDao.parent))
            }
            3 -> {
                builder.linkHorizontally(startRef, endRef)
                builder.linkVertically(
                    builder.ref.b,
                    builder.ref.d,
                    bias = 0.6666667f,
                )
                builder.centerHorizontallyTo(ConstraintValue(CommentsDao.parent))
            }
            else -> {
                builder.linkHorizontally(startRef, endRef)
                builder.linkVertically(
                    builder.ref.b,
                    builder.ref.d,
                    bias = 0.5f,
                )
                builder.centerHorizontallyTo(ConstraintValue(CommentsDao.parent))
            }
        }
    }
}
