/*
 * Maps each post to a PublicationItem, giving it a selection status and setting the palette flag
 * from disabledState.selected.
 */
package app.ui

import app.post.Post
import app.whatsnew.SelectionState

class PostSelectionMapper(
    private val posts: List<Post>,
    private val selectedState: SelectionState,
    private val selectedIds: Set<Long>,
    private val disabledState: SelectionState,
) {
    operator fun invoke(): List<PublicationItem> =
        posts.map { post ->
            val isSelected = post.id in selectedIds

            // A published post is always DISABLED; otherwise, with selection on, membership in
            // selectedIds gives SELECTED or UNSELECTED, and with selection off every post is
            // DISABLED. For example, an unpublished post with id 7, selection on, and selectedIds
            // {7} gives SELECTED.
            val publicationSelectedState =
                when {
                    post.isPublished -> SelectionState.DISABLED

                    selectedState.selected && isSelected ->
                        SelectionState.SELECTED

                    selectedState.selected && !isSelected ->
                        SelectionState.UNSELECTED

                    else -> SelectionState.DISABLED
                }

            PublicationItem(
                post = post,
                selectionStatus = publicationSelectedState,
                isPaletteActive = disabledState.selected,
            )
        }
}
