/*
 * Maps incoming gallery items to resolved ones, resolving paths into the files directory again
 * only for items that are new or whose path has changed.
 */
package app.gallery

import android.content.ContentResolver
import app.gallery.domain.BitmapLoader
import app.post.GalleryItem
import app.bralerex.instagram.PublicationRepository
import app.util.MediaUtils

class GalleryItemResolver(
    val postRepository: PublicationRepository,
    val filesDir: String,
    val bitmapLoader: BitmapLoader,
    val contentResolver: ContentResolver
) {
    suspend fun resolveItems(
        existingItems: List<GalleryItem>,
        incomingItems: List<GalleryItem>
    ): List<GalleryItem> {
        return incomingItems.map { item ->
            val existing = existingItems.find { it.id == item.id }
            // Matching is by id, taking the first hit, so an item whose id is known but whose path
            // differs is still resolved again.
            if (existing == null || existing.path != item.path) MediaUtils.resolveGalleryItemPaths(
                contentResolver,
                bitmapLoader,
                item,
                MediaUtils.buildMediaPath(filesDir, false)
            ) else item
        }
    }

}
