/*
 * Resolves each item's paths, stamps it with the timestamp as post id, then saves the publication
 * and its items.
 */
package app.gallery

import app.post.GalleryItem
import app.util.MediaUtils

suspend fun GalleryItemResolver.loadGallery(timestamp: Long, items: List<GalleryItem>) {
    val gallery = postRepository.loadPublication(timestamp)
    val resolvedItems = items
        .map { MediaUtils.buildMediaPath(filesDir, false).let { s -> MediaUtils.resolveGalleryItemPaths(contentResolver, bitmapLoader, it, s) } }
        .map { it.also { it.postId = timestamp } }
    
    // The first item becomes the preview, so an empty list makes first() throw before anything is
    // saved.
    gallery.preview = resolvedItems.first().getDisplayPath()
    gallery.previewColor = ""
    
    postRepository.updatePublication(gallery)
    postRepository.database.galleryItemDao().insertAll(resolvedItems)
}
