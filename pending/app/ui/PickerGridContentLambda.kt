/*
 * Fills a lazy grid with one cell per publication. Cells are keyed through PickerDispatchLambda
 * kind 1, and each is drawn by a PickerItemContentLambda that shares the icons, colors, click
 * handler and size.
 */
package app.ui

import androidx.compose.foundation.lazy.grid.LazyGridScope
import androidx.compose.ui.unit.Dp
import app.ui.dialog.TooltipState
import app.ui.lambdas.ItemColors

private class PickerGridContentLambda(
    private val items: List<PublicationItem>,
    private val leadingIcon: TooltipState?,
    private val trailingIcon: TooltipState?,
    private val colors: ItemColors?,
    private val onClick: (PublicationItem) -> Unit,
    private val itemSize: Dp,
) : (LazyGridScope) -> Unit {
    override fun invoke(p1: LazyGridScope) {
        // A list size is never negative, so this is always items.size; an empty list gives zero
        // cells.
        val count = items.size.takeIf { it > 0 } ?: 0
        @Suppress("UNCHECKED_CAST")
        val key = PickerDispatchLambda(1, items) as (Int) -> Any
        val itemContent = PickerItemContentLambda(
            items = items,
            leadingIcon = leadingIcon,
            trailingIcon = trailingIcon,
            colors = colors,
            onClick = onClick,
            itemSize = itemSize
        )
        p1.items(
            count = count,
            key = key,
        ) { index -> itemContent(this, index) }
    }
}
