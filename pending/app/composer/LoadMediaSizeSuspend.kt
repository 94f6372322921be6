/*
 * Reads the multiselect indexes of the gallery items at startIndex and endIndex in the view state.
 * It then runs ReassignIdsCoroutine for the gallery controller over that index range, under the
 * Ga.Q_2.a context.
 */
package app.composer

import app.media2.ReassignIdsCoroutine
import app.post.GalleryItem
import kotlinx.coroutines.withContext

suspend fun loadMediaSizeSuspend(owner: PublicationEditViewModel, startIndex: Int, endIndex: Int) {
    val mediaItems: List<Pair<*, *>> = owner.getViewState().mediaItems
    // Throws if either item is not a GalleryItem or has no index.
    val lowerSortIndex = (mediaItems[startIndex].second as GalleryItem).multiselectIndex!!
    val upperSortIndex = ((mediaItems[endIndex]).second as GalleryItem).multiselectIndex!!
    val controller = owner.postGalleryController

    withContext(
        Ga.Q_2.a,
        ReassignIdsCoroutine(
            controller = controller,
            lowerSortIndex = lowerSortIndex,
            upperSortIndex = upperSortIndex
        )
    )
}
