/*
 * Replaces the current publication's items with the given list, or does nothing when no
 * publication is current.
 */
package app.gallery

import app.post.GalleryItem

suspend fun PostGalleryController.saveGallery(items: List<GalleryItem>) {
    val publication = postRepository.getCurrentPublication() ?: return
    val updated = publication.copy(items = items)
    postRepository.setCurrentPublication(updated)
}
