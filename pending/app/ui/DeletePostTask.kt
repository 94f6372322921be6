package app.ui

import app.analytics2.AnalyticsEvent

/** Удаляет публикацию и отправляет событие аналитики. */
class DeletePostTask(private val viewModel: HomeViewModel, private val postId: Long) {
    suspend fun run() {
        // Analytics is sent only after markSynced returns without throwing.
        viewModel.deletePostUseCase.markSynced(postId)
        viewModel.logFeedUseCase.analyticsSender.send(AnalyticsEvent("feed_post_delete"))
    }
}
