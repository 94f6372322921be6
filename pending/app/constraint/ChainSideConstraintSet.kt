/*
 * Mirrors the bias constraint set on the other axis. For every case it links ref.c to ref.e
 * horizontally with a bias, then links the two vertical guidelines, then centers vertically on
 * CommentsDao.parent.
 */
package app.constraint

import app.constraint.core.CommentsDao
import app.constraint.core.ConstraintValue
import app.constraint.core.StateBuilder
import app.constraint.core.VerticalGuideline

internal class ChainSideConstraintSet(
    private val startRef: VerticalGuideline,
    private val endRef: VerticalGuideline,
    private val caseIndex: Int,
) : (StateBuilder) -> Unit {
    override fun invoke(builder: StateBuilder): Unit {
        // Index 0 puts the bias at one third and index 1 at two thirds; every other value,
        // negative ones included, uses 0.5.
        when (caseIndex) {
            0 -> {
                builder.linkHorizontally(builder.ref.c, builder.ref.e, bias = 0.33333334f)
                builder.linkVertically(startRef, endRef)
                builder.centerVerticallyTo(ConstraintValue(CommentsDao.parent))
            }
            1 -> {
                builder.linkHorizontally(builder.ref.c, builder.ref.e, bias = 0.6666667f)
                builder.linkVertically(startRef, endRef)
                builder.centerVerticallyTo(ConstraintValue(CommentsDao.parent))
            }
            else -> {
                builder.linkHorizontally(builder.ref.c, builder.ref.e, bias = 0.5f)
                builder.linkVertically(startRef, endRef)
                builder.centerVerticallyTo(ConstraintValue(CommentsDao.parent))
            }
        }
    }
}
