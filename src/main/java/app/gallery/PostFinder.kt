package app.gallery

import app.post.GalleryItem

class PostFinder(val useCase: PostGalleryController, val postId: Int) {
    /** The current publication's item at this multiselect index; null when there is none. */
    operator fun invoke(): GalleryItem? {
        val galleryItems: List<GalleryItem> = useCase.postRepository.getCurrentPublication()?.items.orEmpty()
        val item: GalleryItem? = galleryItems.firstOrNull { it.multiselectIndex == postId }
        return item
    }
}
