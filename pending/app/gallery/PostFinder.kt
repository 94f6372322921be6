package app.gallery

import app.post.GalleryItem

class PostFinder(val useCase: PostGalleryController, val postId: Int) {
    fun find(): GalleryItem {
        val galleryItems: List<GalleryItem> = useCase.postRepository.currentPublication!!.items
        // Throws if no publication is current or no item has this multiselectIndex.
        val item: GalleryItem = galleryItems.first { it.multiselectIndex == postId }
        return item
    }
}
