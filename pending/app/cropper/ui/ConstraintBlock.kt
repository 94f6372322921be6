/*
 * Dispatches on an integer mode fixed at construction. Modes 0, 1, 4 and any unlisted mode pass a
 * V0.g_2 to applyPaddingAll. Modes 2 and 10 pass it to applyPaddingBottom, mode 3 to
 * applyPaddingEnd and mode 7 to applyPaddingTop. Mode 5 sets a to false on a V1.S_2, and mode 6
 * calls a on a V1.K_2. Modes 8 and 9 divide a number by 8, and modes 11 and 12 return an edited
 * copy of a GalleryState. The companion holds one shared instance per mode, from 0 to 13.
 */
package app.cropper.ui

import constraints.applyPaddingAll
import constraints.applyPaddingBottom
import constraints.applyPaddingEnd
import constraints.applyPaddingTop

class ConstraintBlock(
    private val mode: Int,
) : (Any?) -> Any? {

    /**
     * Each branch casts the argument to the type it needs, so an argument of another type throws
     * ClassCastException; side-effect branches return Unit instead of a value.
     */
    override fun invoke(
        group: Any?,
    ): Any? =
        when (mode) {
            0, 1, 4 -> {
                applyPaddingAll(group as V0.g_2)
                Unit
            }

            2, 10 -> {
                applyPaddingBottom(group as V0.g_2)
                Unit
            }

            3 -> {
                applyPaddingEnd(group as V0.g_2)
                Unit
            }

            5 -> {
                val item = group as V1.S_2
                item.a = false
                Unit
            }

            6 -> {
                val parent = group as V1.K_2
                // The second argument is the shared mode 5 instance from the companion, passed as
                // a callback value.
                parent.a("main", popUpToExclusive)
                Unit
            }

            7 -> {
                applyPaddingTop(group as V0.g_2)
                Unit
            }

            8 -> {
                // Integer division truncates toward zero, so 20 gives 2, 7 gives 0 and -9 gives
                // -1; mode 9 computes the same result.
                val i = (group as Number).toInt()
                i / 8
            }

            9 -> {
                val i = (group as Number).toInt()
                i / 8
            }

            11 -> {
                val state = group as xb.a_2
                val galleryState = state.a as GalleryState
                // Only isFitToCenter is inverted, so true becomes false; copy keeps every other
                // field.
                galleryState.copy(isFitToCenter = !galleryState.isFitToCenter)
            }

            12 -> {
                val state = group as xb.a_2
                val galleryState = state.a as GalleryState
                galleryState.copy(bottomDialogType = FlowKind)
            }

            else -> {
                // Reached by fullPaddingOverlay (mode 13) and any other unlisted mode, which pad
                // all sides like mode 0.
                applyPaddingAll(group as V0.g_2)
                Unit
            }
        }

    companion object {
        @JvmField
        val fullPadding = ConstraintBlock(0)

        @JvmField
        val fullPaddingSecondary = ConstraintBlock(1)

        @JvmField
        val bottomPadding = ConstraintBlock(2)

        @JvmField
        val endPadding = ConstraintBlock(3)

        @JvmField
        val fullPaddingTertiary = ConstraintBlock(4)

        @JvmField
        val popUpToExclusive = ConstraintBlock(5)

        @JvmField
        val clearBackStackToMain = ConstraintBlock(6)

        @JvmField
        val topPadding = ConstraintBlock(7)

        @JvmField
        val eighth = ConstraintBlock(8)

        @JvmField
        val eighthSecondary = ConstraintBlock(9)

        @JvmField
        val bottomPaddingSecondary = ConstraintBlock(10)

        @JvmField
        val toggleFitToCenter = ConstraintBlock(11)

        @JvmField
        val hideBottomDialog = ConstraintBlock(12)

        @JvmField
        val fullPaddingOverlay = ConstraintBlock(13)
    }
}
