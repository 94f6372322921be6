/*
 * Wraps one PhotoItem call in a stored composable lambda, so an index, bitmap and width captured
 * now are drawn later when it is invoked.
 */
package app.composer

import android.graphics.Bitmap
import androidx.compose.runtime.Composable
import app.ui.DispatchLambda

class BitmapItemContent(
    private val index: Int,
    private val bitmap: Bitmap,
    private val itemWidth: Float,
    private val selected: Boolean,
    private val onClick: DispatchLambda,
    private val modifier: TooltipState,
    private val changedFlags: Int
) : @Composable () -> Unit {
    @Composable
    override fun invoke() {
        // The selected flag drives PhotoItem's dragging state, and the click handler goes to its
        // double-click slot.
        PhotoItem(
            index = index,
            bitmap = bitmap,
            itemWidth = itemWidth,
            isDragging = selected,
            onDoubleClick = onClick,
            modifier = modifier
        )
    }
}
