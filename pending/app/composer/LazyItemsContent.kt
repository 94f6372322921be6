/*
 * Builds each item of a lazy list from keyed gallery entries. For each position it takes the entry
 * and wraps it in a DraggableItemContent. It then passes that content to DraggableItem along with
 * the shared drag state.
 */
package app.composer

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import app.post.GalleryItem

class LazyItemsContent(
    private val entries: List<Pair<String, GalleryItem>>,
    private val reverse: Boolean,
    private val lazyState: DragState,
    private val pages: PublicationViewState,
    private val itemSpacing: Float,
    private val modifier: TooltipState,
    private val onDrag: PublicationEditViewModel
) : @Composable LazyItemScope.(Int) -> Unit {
    @Composable
    override fun invoke(lazyScope: LazyItemScope, index: Int) {
        val pair = entries[index]
        // Shift the key by one when a leading spacer item occupies the first slot
        val key = index + if (reverse) 1 else 0
        val itemContent = DraggableItemContent(pages, pair, itemSpacing, index, modifier, onDrag)
        with(lazyScope) {
            // DraggableItem needs the LazyItemScope receiver, which is why this call sits in a
            // with block.
            DraggableItem(lazyState, key, null, itemContent)
        }
    }
}
