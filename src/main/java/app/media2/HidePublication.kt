package app.media2

import app.gallery.PostGalleryController

/**
 * Sets the hidden flag of the stored post with this id. Hidden posts leave the feed and show on
 * the hidden posts screen instead. Throws if no post has this id.
 */
internal class HidePublication(
    private val postId: Long,
    private val repository: PostGalleryController,
    private val hidden: Boolean,
) {
    operator fun invoke() {
        val postRepository = repository.postRepository
        val post = postRepository.loadPublication(postId)
        postRepository.updatePublication(post.copy(isHidden = hidden))
    }
}
