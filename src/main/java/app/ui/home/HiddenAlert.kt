/*
 * Lists the unhide confirmations of the hidden posts screen. Each entry ties an all-or-one flag
 * and an optional post type to the string resources the dialog shows.
 */
package app.ui.home

import androidx.annotation.StringRes
import app.R
import app.post.PostType

/**
 * The confirmation the hidden posts screen asks for before unhiding: one clicked post, or every
 * hidden post of [type].
 */
enum class HiddenAlert(val isAll: Boolean, val type: PostType?) {
    /**
     * The only entry with a null type, which message maps to the single-post text.
     */
    UNHIDE_ONE(false, null),
    UNHIDE_ALL_POSTS(true, PostType.POST),
    UNHIDE_ALL_REELS(true, PostType.REELS),
    UNHIDE_ALL_STORIES(true, PostType.STORY),
    UNHIDE_ALL_TIKTOKS(true, PostType.TIKTOK);

    /** The confirmation's title. */
    @get:StringRes
    val title: Int
        get() = if (isAll) R.string.hidden_alert_all_title else R.string.hidden_alert_one_title

    /** What the confirmation says unhiding does, for one post or for the alert's type. */
    @get:StringRes
    val message: Int
        get() = when (type) {
            // This when has no else branch, so every PostType value must be listed. Adding a new
            // PostType stops this from compiling until it gets a message.
            null -> R.string.hidden_alert_one_message
            PostType.POST -> R.string.hidden_alert_all_posts_message
            PostType.REELS -> R.string.hidden_alert_all_reels_message
            PostType.STORY -> R.string.hidden_alert_all_stories_message
            PostType.TIKTOK -> R.string.hidden_alert_all_tiktoks_message
        }

    /** The confirm button's label. */
    @get:StringRes
    val confirmTitle: Int
        get() = if (isAll) R.string.unhide_all else R.string.hidden_alert_unhide
}
