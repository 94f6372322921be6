/*
 * Sets a publication's time and scheduled flag in memory when it is the current publication, and
 * otherwise in its stored copy.
 */
package app.media2

import app.gallery.PostGalleryController
import java.time.LocalDateTime

suspend fun setItemTime(gallery: PostGalleryController, ish: Long, time: LocalDateTime, isScheduled: Boolean) {
    gallery.postRepository.getCurrentPublication()?.takeIf { it.id == ish }?.let { item ->
        gallery.postRepository.setCurrentPublication(
            item.copy(
                time = time,
                isScheduled = isScheduled
            )
        )
        // Returning here leaves the stored copy of the current publication untouched.
        return
    }
    val entity =
        gallery.postRepository.loadPublication(ish)
    gallery.postRepository.updatePublication(
        entity.copy(time = time, isScheduled = isScheduled)
    )
}
