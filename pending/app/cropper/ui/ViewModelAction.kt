/*
 * A no-argument callback bound to a FeedViewModel whose behaviour depends on kind. It returns Unit
 * for the loading and intent kinds. Otherwise it returns a newly built FeedPagingSource, which is
 * also assigned to the view model's pagingSource.
 */
package app.cropper.ui

import androidx.lifecycle.viewModelScope
import app.cropper.common.intent
import app.cropper.paging.FeedPagingSource
import app.cropper.posts.FeedFilter
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

// kind 0 loads when nothing is selected yet, 1 and 2 send intents, any other kind builds the paging source
class ViewModelAction(
    val viewModel: FeedViewModel,
    val kind: Int
) : () -> Any? {
    override fun invoke(): Any? = when (kind) {
        0 -> {
            // An id of -1 means nothing is loaded yet; the load runs on Dispatchers.Default, so
            // the caller does not wait for it.
            if (viewModel.state.value.id == -1L) {
                viewModel.viewModelScope.launch(Dispatchers.Default, block = FeedLoadTask(viewModel))
            }
            Unit
        }
        1 -> { intent(viewModel, OpenIntent(2)); Unit }
        2 -> { intent(viewModel, CloseIntent(2)); Unit }
        else -> {
            val profile = viewModel.container.stateFlow.value.selection
            val chatId = profile?.id
            // filterOverride takes precedence over the selection's filter, and FeedFilter.ALL is
            // used when both are null; with no selection, chatId is also null.
            val chatType = viewModel.filterOverride
                ?: viewModel.container.stateFlow.value.selection?.filter
                ?: FeedFilter.ALL
            val fetchUnread = viewModel.repository
            FeedPagingSource(chatId, chatType, fetchUnread).also { viewModel.pagingSource = it }
        }
    }
}
