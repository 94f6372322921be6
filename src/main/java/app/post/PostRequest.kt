package app.post

/**
 * A request on a post that waits for the person's answer, such as a permission, before it is
 * carried out.
 */
class PostRequest(val postId: Long, val type: PostType)
