/*
 * Replaces the current publication's item whose multiselect index equals postId with the given
 * item, then saves the publication.
 */
package app.gallery

import app.post.GalleryItem

class ItemUpdater(
    val useCase: PostGalleryController,
    val postId: Int?,
    val item: GalleryItem,
) {
    suspend fun update() {
        // Throws if there is no current publication.
        val post = useCase.postRepository.getCurrentPublication()!!
        // Replace the matching item, keeping its identifiers.
        val updatedItems = post.items.map {
            // When no item matches, the publication is saved with its items unchanged.
            if (it.multiselectIndex == postId) {
                item.copy(
                    id = it.id,
                    contentId = it.contentId,
                    multiselectIndex = it.multiselectIndex,
                )
            } else {
                it
            }
        }
        val updatedPost = post.copy(items = updatedItems)
        useCase.postRepository.updatePublication(updatedPost)
    }
}
