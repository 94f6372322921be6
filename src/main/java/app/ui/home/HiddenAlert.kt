package app.ui.home

import app.post.PostType

/**
 * The confirmation the hidden posts screen asks for before unhiding: one clicked post, or every
 * hidden post of [type].
 */
enum class HiddenAlert(val isAll: Boolean, val type: PostType?) {
    UNHIDE_ONE(false, null),
    UNHIDE_ALL_POSTS(true, PostType.POST),
    UNHIDE_ALL_REELS(true, PostType.REELS),
    UNHIDE_ALL_STORIES(true, PostType.STORY),
    UNHIDE_ALL_TIKTOKS(true, PostType.TIKTOK),
}
