/*
 * Builds an AlbumLoadResult from the flow that ensures the given publication is loaded, a fixed
 * error code and the controller.
 */
package app.media2

import app.gallery.PostGalleryController
import app.main.AlbumLoadResult

suspend fun loadAlbum(
    gallery: PostGalleryController,
    galleryItemId: Long
): AlbumLoadResult {
    return AlbumLoadResult(
        flow = gallery.postRepository.ensurePublicationLoaded(galleryItemId),
        error = 0x0000000B,
        gallery = gallery
    )
}
