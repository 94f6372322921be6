/*
 * Reconciles the current publication's items with its stored copy, deletes stale items from the
 * database and disk, then saves the result and clears the current publication flow.
 */
package app.media2

import app.gallery.GalleryItemResolver
import app.util.MiscUtils

suspend fun refreshGallery(resolver: GalleryItemResolver) {
    val repository = resolver.postRepository
    val currentPost = repository.getCurrentPublication() ?: return

    val savedPost = repository.loadPublication(currentPost.id!!)
    val oldItems = savedPost.items
    val newItems = resolver.resolveItems(oldItems, currentPost.items).map {
        it.copy(postId = currentPost.id)
    }

    currentPost.items = newItems
    // The preview comes from the item with the lowest multiselectIndex, and a null index counts as
    // 0.
    currentPost.setPreview(
        currentPost.items.minBy { it.multiselectIndex ?: 0 }.getDisplayPath()
    )

    // An old item is deleted when no new item has its id, or when one does but with a different
    // fileName.
    oldItems.forEach { oldItem ->
        val newItem = newItems.find { it.id == oldItem.id }
        if (newItem == null || newItem.fileName != oldItem.fileName) {
            repository.database.galleryItemDao().deleteById(oldItem.id!!)
            MiscUtils.deleteGalleryItemFiles(oldItem)
        }
    }

    resolver.postRepository.database.galleryItemDao().replaceAll(newItems)
    repository.updatePublication(
        currentPost.copy(
            isPublished = savedPost.isPublished
        )
    )
    resolver.postRepository.currentPublicationFlow.emit(null)
}
