/*
 * A composable that forwards colors, click handler, item, selection value, thumbnail height and
 * both tooltip states to c_2.q unchanged and in the same order.
 */
package app.ui

import androidx.compose.runtime.Composable
import app.compose.ItemColors
import app.ui.dialog.TooltipState
import com.bumptech.glide.c_2

@Composable
private fun ToggleContentLambda(
    type: ItemColors,
    onClick: (PostItem) -> Unit,
    item: PostItem,
    selected: Int,
    THUMBNAIL_HEIGHT1: Float,
    onDragStart: TooltipState,
    onDragEnd: TooltipState,
) {
    c_2.q(
        type,
        onClick,
        item,
        selected,
        THUMBNAIL_HEIGHT1,
        onDragStart,
        onDragEnd,
    )
}
