/*
 * Fills a LazyListScope with the carousel in three parts. When reverse is set, a spacer comes
 * first. One draggable item follows for each carouselItems entry, and an item built from the view
 * model comes last. LazyItemsContent gets the same reverse flag, so its keys start one past the
 * spacer.
 */
package app.composer

import androidx.compose.foundation.lazy.LazyListScope
import app.ui.PickerDispatchLambda
import app.ui.compose.ComposeLambda

class LazyRowContent(
    private val reverse: Boolean,
    private val pages: PublicationViewState,
    private val itemWidth: Float,
    private val lazyState: DragState,
    private val itemSpacing: Float,
    private val modifier: TooltipState,
    private val onDrag: PublicationEditViewModel
) : LazyListScope.() -> Unit {
    override fun invoke(lazyScope: LazyListScope) {
        if (reverse) {
            lazyScope.item(key = null, contentType = null, content = SpacerItemContent(itemWidth))
        }
        val list = pages.carouselItems
        lazyScope.items(
            count = list.size,
            key = PickerDispatchLambda(list, 10),
            contentType = PickerDispatchLambda(list, 11),
            itemContent = LazyItemsContent(list, reverse, lazyState, pages, itemSpacing, modifier, onDrag)
        )
        // This item is added after all entries, so it ends the row.
        lazyScope.item(key = null, contentType = null, content = ComposeLambda(7, onDrag))
    }
}
