/*
 * Holds nineteen preset constraint recipes for a StateBuilder, one per companion instance; because
 * the constructor is private, no other code can choose an index. Calling an instance runs only the
 * branch for its index. Index 0 delegates to applyPaddingAll. Index 1 passes builder.top, start
 * and end, paired with ref.e, ref.b and ref.d, to d_2.D and m1_2.J. Every other index links ref.c
 * to ref.e horizontally and ref.b to ref.d vertically, and sets a bias on exactly one of those two
 * calls. Indexes 6 and 7 also center vertically on CommentsDao.parent.
 */
package app.constraint

import app.constraint.core.CommentsDao
import app.constraint.core.ConstraintValue
import app.constraint.core.StateBuilder
import app.ui.compose2.applyPaddingAll
import com.bumptech.glide.d_2
import com.google.android.gms.internal.measurement.m1_2

internal class GridConstraintSet private constructor(
    private val caseIndex: Int,
) : (StateBuilder) -> Unit {
    override fun invoke(builder: StateBuilder): Unit {
        // Only the companion instances exist, so the index here is always between 0 and 18.
        when (caseIndex) {
            0 -> builder.applyPaddingAll()
            1 -> {
                // The trailing 6 leaves both margin arguments at their defaults.
                d_2.D(builder.top, builder.ref.e, 0.0f, 6)
                // Start is paired with ref.b and end with ref.d, the same two refs that the other
                // cases pass to linkVertically.
                m1_2.J(builder.start, builder.ref.b, 0.0f, 6)
                m1_2.J(builder.end, builder.ref.d, 0.0f, 6)
            }
            2 -> {
                // Cases 2 and 9 make identical calls, and both give a horizontal bias of 0.5.
                builder.linkHorizontally(builder.ref.c, builder.ref.e, bias = 0.5f)
                builder.linkVertically(
                    builder.ref.b,
                    builder.ref.d,
                )
            }
            3 -> {
                builder.linkHorizontally(builder.ref.c, builder.ref.e)
                builder.linkVertically(
                    builder.ref.b,
                    builder.ref.d,
                    bias = 0.5f,
                )
            }
            // Cases 4 and 13 are identical, and so are cases 5 and 14. The floats 0.33333334f and
            // 0.6666667f are the nearest Float values to one third and two thirds.
            4 -> {
                builder.linkHorizontally(builder.ref.c, builder.ref.e)
                builder.linkVertically(
                    builder.ref.b,
                    builder.ref.d,
                    bias = 0.33333334f,
                )
            }
            5 -> {
                builder.linkHorizontally(builder.ref.c, builder.ref.e)
                builder.linkVertically(
                    builder.ref.b,
                    builder.ref.d,
                    bias = 0.6666667f,
                )
            }
            6 -> {
                builder.linkHorizontally(builder.ref.c, builder.ref.e, bias = 0.33333334f)
                builder.linkVertically(
                    builder.ref.b,
                    builder.ref.d,
                )
                // This vertical centering on the parent is the only thing that sets case 6 apart
                // from case 11, which makes the same two link calls. Case 7 differs from case 12
                // in the same way.
                builder.centerVerticallyTo(ConstraintValue(CommentsDao.parent))
            }
            7 -> {
                builder.linkHorizontally(builder.ref.c, builder.ref.e, bias = 0.6666667f)
                builder.linkVertically(
                    builder.ref.b,
                    builder.ref.d,
                )
                builder.centerVerticallyTo(ConstraintValue(CommentsDao.parent))
            }
            8 -> {
                // Cases 8, 9 and 10 step the horizontal bias through sixths: 0.16666667f is 1/6,
                // 0.5f is 3/6 and 0.8333333f is 5/6. Cases 8 and 10 therefore sit at mirror
                // positions whose biases add up to 1.
                builder.linkHorizontally(builder.ref.c, builder.ref.e, bias = 0.16666667f)
                builder.linkVertically(
                    builder.ref.b,
                    builder.ref.d,
                )
            }
            9 -> {
                builder.linkHorizontally(builder.ref.c, builder.ref.e, bias = 0.5f)
                builder.linkVertically(
                    builder.ref.b,
                    builder.ref.d,
                )
            }
            10 -> {
                builder.linkHorizontally(builder.ref.c, builder.ref.e, bias = 0.8333333f)
                builder.linkVertically(
                    builder.ref.b,
                    builder.ref.d,
                )
            }
            11 -> {
                builder.linkHorizontally(builder.ref.c, builder.ref.e, bias = 0.33333334f)
                builder.linkVertically(
                    builder.ref.b,
                    builder.ref.d,
                )
            }
            12 -> {
                builder.linkHorizontally(builder.ref.c, builder.ref.e, bias = 0.6666667f)
                builder.linkVertically(
                    builder.ref.b,
                    builder.ref.d,
                )
            }
            13 -> {
                builder.linkHorizontally(builder.ref.c, builder.ref.e)
                builder.linkVertically(
                    builder.ref.b,
                    builder.ref.d,
                    bias = 0.33333334f,
                )
            }
            14 -> {
                builder.linkHorizontally(builder.ref.c, builder.ref.e)
                builder.linkVertically(
                    builder.ref.b,
                    builder.ref.d,
                    bias = 0.6666667f,
                )
            }
            15 -> {
                // Cases 15 and 16 use quarters on the horizontal axis, 0.25 and 0.75, and cases 17
                // and 18 use the same quarters on the vertical axis.
                builder.linkHorizontally(builder.ref.c, builder.ref.e, bias = 0.25f)
                builder.linkVertically(
                    builder.ref.b,
                    builder.ref.d,
                )
            }
            16 -> {
                builder.linkHorizontally(builder.ref.c, builder.ref.e, bias = 0.75f)
                builder.linkVertically(
                    builder.ref.b,
                    builder.ref.d,
                )
            }
            17 -> {
                builder.linkHorizontally(builder.ref.c, builder.ref.e)
                builder.linkVertically(
                    builder.ref.b,
                    builder.ref.d,
                    bias = 0.25f,
                )
            }
            else -> {
                // Reached only by VARIANT_18, which gets a vertical bias of 0.75.
                builder.linkHorizontally(builder.ref.c, builder.ref.e)
                builder.linkVertically(
                    builder.ref.b,
                    builder.ref.d,
                    bias = 0.75f,
                )
            }
        }
    }

    /**
     * Each preset is built once and shared. An instance holds nothing but its index, so reusing it
     * across calls carries no state from one call to the next.
     */
    companion object {
        val VARIANT_0: GridConstraintSet = GridConstraintSet(0)
        val VARIANT_1: GridConstraintSet = GridConstraintSet(1)
        val VARIANT_2: GridConstraintSet = GridConstraintSet(2)
        val VARIANT_3: GridConstraintSet = GridConstraintSet(3)
        val VARIANT_4: GridConstraintSet = GridConstraintSet(4)
        val VARIANT_5: GridConstraintSet = GridConstraintSet(5)
        val VARIANT_6: GridConstraintSet = GridConstraintSet(6)
        val VARIANT_7: GridConstraintSet = GridConstraintSet(7)
        val VARIANT_8: GridConstraintSet = GridConstraintSet(8)
        val VARIANT_9: GridConstraintSet = GridConstraintSet(9)
        val VARIANT_10: GridConstraintSet = GridConstraintSet(10)
        val VARIANT_11: GridConstraintSet = GridConstraintSet(11)
        val VARIANT_12: GridConstraintSet = GridConstraintSet(12)
        val VARIANT_13: GridConstraintSet = GridConstraintSet(13)
        val VARIANT_14: GridConstraintSet = GridConstraintSet(14)
        val VARIANT_15: GridConstraintSet = GridConstraintSet(15)
        val VARIANT_16: GridConstraintSet = GridConstraintSet(16)
        val VARIANT_17: GridConstraintSet = GridConstraintSet(17)
        val VARIANT_18: GridConstraintSet = GridConstraintSet(18)
    }
}
