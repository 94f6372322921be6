/*
 * Click callback that first sends a copy analytics event and then passes notificationText to
 * owner.updateSearchQuery. Kind 0 logs the comment-copy event and any other kind logs the
 * caption-copy event. The query update is identical in both cases.
 */
package app.composer

import app.analytics.events.AnalyticsEvent2

class PostCopyAction(
    val owner: PublicationEditViewModel,
    val notificationText: String,
    val kind: Int
) : () -> Unit {
    override fun invoke() {
        when (kind) {
            0 -> {
                run {
                    val logger = owner.publicationLogger
                    logger.postAnalytics.analyticsSender.send(AnalyticsEvent2("plan_post_tap_comment_copy"))
                }
                owner.updateSearchQuery(notificationText)
            }
            else -> {
                run {
                    val logger = owner.publicationLogger
                    logger.postAnalytics.analyticsSender.send(AnalyticsEvent2("plan_post_tap_caption_copy"))
                }
                owner.updateSearchQuery(notificationText)
            }
        }
    }
}
