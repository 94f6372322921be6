/*
 * Pins or unpins one post by id through the controller's post repository. When pinning and three
 * or more posts are already pinned, the earliest-pinned one is unpinned first. Then the post is
 * loaded, its isPinned flag and pinTime (now, or null when unpinning) are set, and it is written
 * back.
 */
package app.media2

import app.gallery.PostGalleryController
import java.time.LocalDateTime

internal class ApplyPinnedTime(
    private val postId: Long,
    private val repository: PostGalleryController,
    private val pinned: Boolean,
) {
    suspend operator fun invoke() {

        if (pinned) {
            val pinnedPosts = repository.postRepository.database.postDao().getPinnedPosts()
            // With three or more pinned posts, unpin the one pinned earliest
            if (pinnedPosts.size >= 3) {
                // Every pinned post must have a pinTime, or the !! throws.
                pinnedPosts
                    .minByOrNull { it.pinTime!! }?.let {
                        repository.postRepository.updatePublication(
                            it.copy(
                                isPinned = false,
                                pinTime = null
                            )
                        )
                    }
            }
        }

        val postRepository = repository.postRepository
        // This load comes after the unpinning step, so if this post was the one unpinned, the copy
        // below pins it again with a fresh time.
        val post = postRepository.loadPublication(postId)
        val pinnedTime = if (pinned) LocalDateTime.now() else null
        val pinnedPost = post.copy(
            isPinned = pinned,
            pinTime = pinnedTime
        )
        repository.postRepository.updatePublication(pinnedPost)
    }
}
