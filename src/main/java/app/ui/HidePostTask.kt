/*
 * Runs HidePublication with hidden set to true on the IO dispatcher. After it returns, sends the
 * feed_post_hide event from the caller's context.
 */
package app.ui

import app.analytics.events.AnalyticsEvent2
import app.media2.HidePublication
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/** Скрывает публикацию и отправляет событие аналитики. */
class HidePostTask(private val viewModel: HomeViewModel, private val postId: Long) {
    suspend fun run() {
        withContext(Dispatchers.IO) { HidePublication(postId, viewModel.updateHiddenStatusUseCase, true)() }
        viewModel.logFeedUseCase.analyticsSender.sendEvent(AnalyticsEvent2("feed_post_hide"))
    }
}
