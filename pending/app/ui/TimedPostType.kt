package app.ui

import app.post.PostType

    /**
     * Holds a Long id and a PostType as a PostBase, with no behaviour of its own.
     */
    class TimedPostType(val id: Long, val postType: PostType) : PostBase()
