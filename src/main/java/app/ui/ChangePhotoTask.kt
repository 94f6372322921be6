/*
 * Posts one side effect for a feed post through the Orbit syntax, choosing the effect by whether
 * previewColor is empty.
 */
package app.ui

import app.analytics.events.AnalyticsEvent2
import app.post.Post
import org.orbitmvi.orbit.syntax.Syntax as SimpleSyntax

/** Без previewColor — OpenPostType, иначе TimedPostType и событие аналитики. */
class ChangePhotoTask(private val photoRequest: Post, private val viewModel: HomeViewModel) {
    suspend fun run(collector: SimpleSyntax<HomeViewState, SideEffect>) {
        // length <= 0 holds only for an empty string, and id is asserted with !!, so a post
        // without an id throws in either branch.
        if (photoRequest.previewColor.length <= 0) {
            collector.postSideEffect(OpenPostType(photoRequest.id!!, photoRequest.type))
        } else {
            collector.postSideEffect(TimedPostType(photoRequest.id!!, photoRequest.type))
            viewModel.logFeedUseCase.analyticsSender.sendEvent(AnalyticsEvent2("feed_post_change_photo"))
        }
    }
}
