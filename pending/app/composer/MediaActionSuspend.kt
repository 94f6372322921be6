/*
 * Handles one context-menu action for a gallery item. MediaAction emits a DeleteMediaRequest to
 * the collector and MediaViewAction emits a ViewMediaRequest. MediaDeleteAction deletes through
 * the media controller, and MediaEditAction emits an EditMediaRequest. Every branch except view
 * also sends an analytics event, and any other action does nothing.
 */
package app.composer

import app.analytics.AnalyticsEvent
import app.post.GalleryItem
import app.ui.dialog.DialogUtils
import kotlinx.coroutines.flow.FlowCollector

suspend fun mediaActionSuspend(
    collector: FlowCollector<Any?>,
    action: Any,
    owner: PublicationEditViewModel,
    media: GalleryItem
) {
    val postAnalytics = owner.publicationLogger.postAnalytics
    when (action) {
        MediaAction -> {
            // multiselectIndex!! throws when the item has no index, while the edit branch below
            // passes it on as nullable.
            DialogUtils.emitValue(collector, DeleteMediaRequest(owner.publicationId, media.multiselectIndex!!))
            postAnalytics.analyticsSender.send(
                AnalyticsEvent("plan_post_context_view_media")
            )
            return
        }
        MediaDeleteAction -> {
            owner.mediaController.deleteMedia(media.multiselectIndex!!)
            postAnalytics.analyticsSender.send(
                AnalyticsEvent("plan_post_context_delete_media")
            )
            return
        }
        MediaViewAction -> {
            DialogUtils.emitValue(collector, ViewMediaRequest(owner.publicationId, media.multiselectIndex!!))
            return
        }
    }
    if (action == MediaEditAction) {
        DialogUtils.emitValue(
            collector,
            EditMediaRequest(
                owner.publicationType,
                owner.publicationId,
                media.multiselectIndex
            )
        )
        postAnalytics.analyticsSender.send(
            AnalyticsEvent("plan_post_context_tap_change_media")
        )
    }
}
