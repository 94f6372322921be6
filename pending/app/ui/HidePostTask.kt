package app.ui

import app.analytics2.AnalyticsEvent
import app.media2.HidePublication
import kotlinx.coroutines.withContext

/** Скрывает публикацию и отправляет событие аналитики. */
class HidePostTask(private val viewModel: HomeViewModel, private val postId: Long) {
    suspend fun run() {
        // Always passes true, so this task only hides; analytics follows the update.
        withContext(Ga.Q_2.a, HidePublication(postId, viewModel.updateHiddenStatusUseCase, true))
        viewModel.logFeedUseCase.analyticsSender.send(AnalyticsEvent("feed_post_hide"))
    }
}
