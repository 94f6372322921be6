/*
 * Works on posts through the publication repository: it reorders an in-memory list, refreshes a
 * post, reschedules it, and drops a multiselect index from the current publication, with the
 * blocking calls run on Dispatchers.IO.
 */
package app.gallery

import app.post.Post
import app.bralerex.instagram.PublicationRepository
import app.sync.RefreshPostsCoroutine
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import java.time.LocalDateTime

class PostGalleryController(
    val postRepository: PublicationRepository
) {
    // Every variant works on the repository the same way.
    constructor(postRepository: PublicationRepository, @Suppress("UNUSED_PARAMETER") variant: Int) : this(postRepository)

    /**
     * Order values stay with positions: swapping slot 0 (order 1) with slot 2 (order 3) leaves
     * order 1 in slot 0 and order 3 in slot 2.
     */
    fun swapItems(items: ArrayList<Post>, fromIndex: Int, toIndex: Int) {
        val fromItem = items[fromIndex]
        val tempOrder = fromItem.order
        items[fromIndex].order = items[toIndex].order
        items[toIndex].order = tempOrder
        items[fromIndex] = items[toIndex]
        items[toIndex] = fromItem
    }

    /**
     * Deletes the post with this id, its items' files first.
     */
    suspend fun markSynced(itemId: Long) {
        withContext(Dispatchers.IO) {
            RefreshPostsCoroutine(this@PostGalleryController, itemId).run()
        }
    }

    /**
     * Saves a copy of the loaded publication carrying the new time, with isScheduled set from
     * isManual.
     */
    suspend fun updateSchedule(itemId: Long, scheduledTime: LocalDateTime, isManual: Boolean) {
        withContext(Dispatchers.IO) {
            postRepository.updatePublication(postRepository.loadPublication(itemId).copy(time = scheduledTime, isScheduled = isManual))
        }
    }

    /**
     * Drops items whose multiselectIndex equals removedIndex and shifts higher indices down by
     * one, so removing 2 turns 3 into 2. The !! throws when no publication is current.
     */
    fun removeAndReindex(removedIndex: Int) {
        val publication = postRepository.getCurrentPublication()!!
        val updatedItems = publication.items
            .filter { it.multiselectIndex == null || it.multiselectIndex != removedIndex }
            .map { item ->
                val index = item.multiselectIndex ?: return@map item
                if (index > removedIndex) {
                    item.multiselectIndex = index - 1
                }
                item
            }
        postRepository.setCurrentPublication(publication.copy(items = updatedItems))
    }
}
