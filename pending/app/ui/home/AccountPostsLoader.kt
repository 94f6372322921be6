package app.ui.home

import kotlinx.coroutines.flow.collectLatest

/**
 * collectLatest cancels handling of an older emission once a newer one arrives.
 */
class AccountPostsLoader(private val viewModel: HiddenViewModel) {

    suspend fun load() {
        // load suspends while the flow is collected; its launching scope controls cancellation.
        PagingDataFlow(viewModel.getAccountPostsFlowUseCase.getPosts(null, true), 25).collectLatest(CollectPosts(viewModel))
    }
}
