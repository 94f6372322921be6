/*
 * Builds a GalleryState from the current publication; items are emptied unless itemsVisible, but a
 * missing publication always throws.
 */
package app.gallery

class GalleryStateLoader(val useCase: PostGalleryController, val itemsVisible: Boolean) {
    fun load(): GalleryState {
        val post = useCase.postRepository.getCurrentPublication()
        return GalleryState(
            galleryItems = if (itemsVisible) post!!.items else emptyList(),
            header = post!!.multiselectMargin
        )
    }
}
