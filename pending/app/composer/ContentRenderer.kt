/*
 * Stored composable that renders the drag-reorder list when kind is zero, and the description
 * fields for any other kind.
 */
package app.composer

import androidx.compose.runtime.Composable

class ContentRenderer(
    private val pages: PublicationViewState,
    private val onDrag: PublicationEditViewModel,
    private val modifier: TooltipState,
    private val changedFlags: Int,
    private val kind: Int
) : @Composable () -> Unit {
    @Composable
    override fun invoke() {
        when (kind) {
            0 -> DragReorderList(pages, onDrag, modifier)
            else -> DescriptionFields(pages, onDrag, modifier)
        }
    }
}
