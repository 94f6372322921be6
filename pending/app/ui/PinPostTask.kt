package app.ui

import app.layout.ColumnLayouts
import app.media2.ApplyPinnedTime
import app.analytics2.AnalyticsEvent
import app.ui.compose2.TintSpec
import kotlinx.coroutines.withContext

/** Закрепляет или открепляет публикацию и отправляет событие аналитики. */
class PinPostTask(private val pinRequest: TintSpec, private val viewModel: HomeViewModel, private val postId: Long) {
    suspend fun run() {
        // Any pinRequest other than PIN is treated as unpin.
        val pinned = pinRequest == PinRequestType.PIN
        withContext(Ga.Q_2.a, ApplyPinnedTime(postId, viewModel.updatePinnedStatusUseCase, pinned))
        // Sent after the pin update finishes; "enabled" is the string "true" or "false".
        viewModel.logFeedUseCase.analyticsSender.send(AnalyticsEvent("feed_post_pin", ColumnLayouts.paramsOf("enabled", pinned.toString())))
    }
}
