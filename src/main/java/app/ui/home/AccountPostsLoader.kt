/*
 * Feeds each emitted list of posts into the view model's state as unselected items, one list per
 * post type.
 */
package app.ui.home

import app.post.PostType
import app.ui.PublicationItem
import app.whatsnew.SelectionState
import kotlinx.coroutines.flow.collectLatest

class AccountPostsLoader(private val viewModel: HiddenViewModel) {

    /**
     * Puts the current account's hidden posts into the state, one list per post type.
     */
    suspend fun load() {
        // collectLatest abandons an unfinished update once a newer list arrives; load suspends
        // while the flow stays open.
        viewModel.getAccountPostsFlowUseCase.getPosts(null, true).collectLatest { posts ->
            val byType = posts.map { PublicationItem(it, SelectionState.UNSELECTED, false) }.groupBy { it.post.type }
            viewModel.intent {
                reduce {
                    state.copy(
                        posts = byType[PostType.POST].orEmpty(),
                        stories = byType[PostType.STORY].orEmpty(),
                        reels = byType[PostType.REELS].orEmpty(),
                        tiktoks = byType[PostType.TIKTOK].orEmpty(),
                        isAllEmpty = posts.isEmpty(),
                    )
                }
            }
        }
    }
}
