/*
 * Calls the delete use case's markSynced for the post id, then sends a feed_post_delete analytics
 * event, in that order.
 */
package app.ui

import app.analytics.events.AnalyticsEvent2

/** Удаляет публикацию и отправляет событие аналитики. */
class DeletePostTask(private val viewModel: HomeViewModel, private val postId: Long) {
    suspend fun run() {
        viewModel.deletePostUseCase.markSynced(postId)
        viewModel.logFeedUseCase.analyticsSender.sendEvent(AnalyticsEvent2("feed_post_delete"))
    }
}
