/*
 * Gives the collector the MODE_BOTTOM reducer, which hides the tutorial, then emits an item built
 * from the publication id and the saved uri and flag.
 */
package app.composer

import app.post.PostType
import app.media2.SaveResult
import app.ui.dialog.collectWith
import app.ui.dialog.emitValue
import kotlinx.coroutines.flow.FlowCollector

suspend fun publishRoute(
    scope: FlowCollector<Any?>,
    model: PublicationEditViewModel,
    publication: SaveResult,
): Unit {
    collectWith(scope = scope, modifier = ConstraintReducer.MODE_BOTTOM)
    // POST, STORY and REELS become an ImageItem; every other type becomes a VideoItem.
    when (model.publicationType) {
        PostType.POST, PostType.STORY, PostType.REELS -> emitValue(
            scope = scope,
            modifier = ImageItem(
                id = model.publicationId,
                uri = publication.uri,
                flags = publication.flag,
            ),
        )
        else -> emitValue(
            scope = scope,
            modifier = VideoItem(
                id = model.publicationId,
                uri = publication.uri,
                flags = publication.flag,
            ),
        )
    }
}
