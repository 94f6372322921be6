package app.ui

import app.post.PostType

    /**
     * Opens the gallery to pick a new photo for the post with this id.
     */
    class TimedPostType(val id: Long, val postType: PostType) : SideEffect()
