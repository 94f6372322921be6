/*
 * Renders one carousel entry inside a ButtonScope, where the Boolean argument tells whether that
 * entry is being dragged. It draws the bitmap stored at the same index in the view state, and
 * sends a double click to the view model together with the entry.
 */
package app.composer

import androidx.compose.runtime.Composable
import app.layout.ButtonScope
import app.post.GalleryItem
import app.post.PostType
import app.ui.DispatchLambda

class DraggableItemContent(
    private val state: PublicationViewState,
    private val pageEntry: Pair<String, GalleryItem>,
    private val itemWidth: Float,
    private val index: Int,
    private val modifier: TooltipState,
    private val onDrag: PublicationEditViewModel
) : @Composable ButtonScope.(Boolean) -> Unit {
    @Composable
    override fun invoke(buttonScope: ButtonScope, params: Boolean) {
        val item = pageEntry.second
        // Videos outside of plain posts are shown with the fixed card thumbnail width
        val displayWidth = if (state.publication.type != PostType.POST && item.isVideo) cardThumbWidth else itemWidth
        PhotoItem(
            index = index,
            bitmap = state.bitmapList[index],
            itemWidth = displayWidth,
            isDragging = params,
            onDoubleClick = DispatchLambda(onDrag, 25, pageEntry),
            modifier = modifier
        )
    }
}
