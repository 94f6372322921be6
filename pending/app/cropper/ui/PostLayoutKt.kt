/*
 * Computes the cell height and column count for a grid from the available width, leaving one unit
 * of spacing between neighbouring columns.
 */
package app.cropper.ui

import app.post.PostType

object PostLayout {
    fun columnWidth(postAspectRatio: PostType, availableWidth: Float, columns: Int? = null): CellLayout {
        val spacingDp = 1f
        return when (postAspectRatio) {
            PostType.SINGLE -> {
                val columnCount = columns ?: 4
                val totalSpacing = spacingDp * (columnCount - 1)
                // Example: a width of 403 with 4 columns leaves 400 after 3 spacings, so each cell
                // is 100 wide.
                val cellWidth = (availableWidth - totalSpacing) / columnCount
                CellLayout(cellWidth * AspectRatio.RATIO_1_TO_1.value, columnCount)
            }
            else -> {
                val columnCount = columns ?: 3
                val totalSpacing = spacingDp * (columnCount - 1)
                val cellWidth = (availableWidth - totalSpacing) / columnCount
                CellLayout(cellWidth * AspectRatio.RATIO_9_TO_16.value, columnCount)
            }
        }
    }
}
