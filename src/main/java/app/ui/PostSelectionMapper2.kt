/*
 * Builds UI items from posts and the current selection inputs, and pairs them with the premium
 * flag. Its invoke is the combine transform in combineStateCoroutine.
 */
package app.ui

import app.post.Post
import app.whatsnew.SelectionState

/** Создание UI модели поста для поставки потока в UI компоненты */
internal class PostSelectionMapper2 {

    operator fun invoke(
        posts: List<Post>,
        isPremium: Boolean,
        selectedAccounts: SelectionState,
        selectedAccountIds: Set<Long>,
        defaultState: SelectionState,
    ) = Pair(
        first = posts.map { post: Post ->
            val isSelectionMode: Boolean = selectedAccounts == SelectionState.SELECTED
            val selectedItem: Boolean = selectedAccountIds.contains(post.id)
            // Every item gets the same checked value, taken from the palette state.
            val contentMainChecked: Boolean = defaultState.selected
            // Published posts are always DISABLED. In selection mode, other posts are SELECTED or
            // UNSELECTED by id; outside it, every post is DISABLED. For example, with ids {5},
            // post 5 is SELECTED and post 6 is UNSELECTED.
            val selectionState: SelectionState = when {
                post.isPublished -> SelectionState.DISABLED
                isSelectionMode && selectedItem -> SelectionState.SELECTED
                isSelectionMode && !selectedItem -> SelectionState.UNSELECTED
                else -> SelectionState.DISABLED
            }
            PublicationItem(
                post,
                selectionState,
                contentMainChecked,
            )
        },
        second = isPremium,
    )
}
