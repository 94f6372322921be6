/*
 * Pins the post when the option is PIN and unpins it for any other option, applying the flag
 * through ApplyPinnedTime on the IO dispatcher before logging it.
 */
package app.ui

import app.media2.ApplyPinnedTime
import app.analytics.events.AnalyticsEvent2
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/** Закрепляет или открепляет публикацию и отправляет событие аналитики. */
class PinPostTask(private val pinRequest: PostOption, private val viewModel: HomeViewModel, private val postId: Long) {
    suspend fun run() {
        val pinned = pinRequest == PostOption.PIN
        withContext(Dispatchers.IO) { ApplyPinnedTime(postId, viewModel.updatePinnedStatusUseCase, pinned)() }
        // The enabled parameter carries the flag as the string "true" or "false".
        viewModel.logFeedUseCase.analyticsSender.sendEvent(AnalyticsEvent2("feed_post_pin", mapOf("enabled" to pinned.toString())))
    }
}
