/*
 * Copies a post's items to the gallery on the IO dispatcher and then sends a
 * plan_post_to_instagram analytics event. After that it launches publishRoute with the copy
 * result. The order matters: the event is sent only after the copy returns, and the route receives
 * the saved uri and flag.
 */
package app.composer

import app.post.Post
import app.media2.MediaScanCoroutine
import app.intercom.AnalyticsEvent
import app.ui.dialog.launchTransform
import app.util.postTypeName
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.withContext

suspend fun planPostTracking(model: PublicationEditViewModel, publication: Post): Unit {
    val urisMedia = publication.items

    // MediaScanCoroutine is the block, so this suspends until the copy ends; if it throws, no
    // event is sent.
    val uriMediaStore = withContext(
        Dispatchers.IO,
        MediaScanCoroutine(urisMedia, model.copyGalleryItemsToGalleryUseCase, null),
    )
    val state = model.getViewState()
    val finalPublication = state.publication
    val flow = model.publicationType

    val mediaStoreMetaData = model.publicationLogger

    // flow is push for drafts and app otherwise. media_count comes from the copy result; the other
    // fields come from state read after the copy.
    mediaStoreMetaData.analytics.analyticsSender.send(
        AnalyticsEvent(
            "plan_post_to_instagram",
            mapOf(
                "flow" to if (model.isDraft) "push" else "app",
                "type" to postTypeName(flow),
                "media_count" to uriMediaStore.count,
                "enable_planning" to finalPublication.isScheduled,
                "description" to finalPublication.description,
                "first_comment" to finalPublication.firstComment,
            ),
            4,
        ),
    )
    launchTransform(model) { scope: FlowCollector<Any?> ->
        publishRoute(scope = scope, model = model, publication = uriMediaStore)
    }
}
