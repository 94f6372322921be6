package app.ui

import app.analytics2.AnalyticsEvent
import app.intent.IntentScope
import app.post.Post
import app.ui.dialog.DialogUtils

/** Без previewColor — OpenPostType, иначе TimedPostType и событие аналитики. */
class ChangePhotoTask(private val photoRequest: Post, private val viewModel: HomeViewModel) {
    suspend fun run(collector: IntentScope) {
        // Empty previewColor emits OpenPostType without analytics; otherwise TimedPostType plus an
        // event. A null id throws.
        if (photoRequest.previewColor.length <= 0) {
            DialogUtils.emitValue(collector, OpenPostType(photoRequest.id!!, photoRequest.type))
        } else {
            DialogUtils.emitValue(collector, TimedPostType(photoRequest.id!!, photoRequest.type))
            viewModel.logFeedUseCase.analyticsSender.send(AnalyticsEvent("feed_post_change_photo"))
        }
    }
}
