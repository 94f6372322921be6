/*
 * Creates posts from gallery items, optionally scheduling each one, and returns the timestamp of
 * the last post created.
 */
package app.gallery

import media.PostCache
import app.post.GalleryItem
import app.post.PostType
import java.time.LocalDateTime

suspend fun PostCreator.syncGallery(postSync: Boolean, items: List<GalleryItem>, typeUpdate: PostType, contentUpdate: PostCache, dispatchTarget: String, scheduledTime: LocalDateTime?): Long {
    var timestamp = 0L
    // Without sync, all items go into one post with the given content; with sync, each item
    // becomes its own post with PostCache.zero() content.
    if (!postSync) {
        timestamp = createPosts(typeUpdate, items, contentUpdate, dispatchTarget)
        if (scheduledTime != null)
            schedulePostUseCase.updateSchedule(timestamp, scheduledTime, true)
    } else {
        items.forEach {
            timestamp = createPosts(typeUpdate, listOf(it), PostCache.zero(), dispatchTarget)
            if (scheduledTime != null)
                schedulePostUseCase.updateSchedule(timestamp, scheduledTime, true)
        }
    }
    // Stays 0 when postSync is true and items is empty.
    return timestamp
}
