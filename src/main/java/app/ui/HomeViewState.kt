package app.ui

import androidx.annotation.StringRes
import app.R
import app.post.PostType
import com.apps.bralerex.domain.model.config.PaywallPlace

/**
 * The Home tab: the current account's visible posts split by type, one list per pager page.
 * selectedItem and optionDialogItems are set together when a post's options open and cleared
 * together when they close.
 */
data class HomeViewState(
    val isRefreshing: Boolean = false,
    val isPremium: Boolean = false,
    val posts: List<PublicationItem> = emptyList(),
    val reels: List<PublicationItem> = emptyList(),
    val stories: List<PublicationItem> = emptyList(),
    val tiktok: List<PublicationItem> = emptyList(),
    val selectedItem: PublicationItem? = null,
    val optionDialogItems: List<PostOption> = emptyList(),
    val showConnectInstagramBar: Boolean = false,
    val loadingState: Boolean = false,
) {
    /** The page list for one post type. */
    fun itemsOf(type: PostType): List<PublicationItem> = when (type) {
        PostType.POST -> posts
        PostType.REELS -> reels
        PostType.STORY -> stories
        PostType.TIKTOK -> tiktok
    }
}

/**
 * The Home pager's pages, in PostType order, so a page index is the ordinal of its post type.
 */
enum class HomeTab(val postType: PostType, @StringRes val title: Int) {
    POST(PostType.POST, R.string.home_tab_posts),
    REELS(PostType.REELS, R.string.home_tab_reels),
    STORY(PostType.STORY, R.string.home_tab_stories),
    TIKTOK(PostType.TIKTOK, R.string.home_tab_tiktok),
}

/** What the options dialog of a post offers. */
enum class PostOption(@StringRes val title: Int) {
    CHANGE_PHOTO(R.string.home_option_change_photo),
    PIN(R.string.home_option_pin),
    UNPIN(R.string.home_option_unpin),
    HIDE(R.string.home_option_hide),
    DELETE(R.string.home_option_delete),
}

/** One-off events of the Home tab, handled by handleHomeSideEffect. */
sealed class SideEffect {
    /** Opens the options dialog of the selected post. */
    object ShowOptions : SideEffect()

    /** Closes the options dialog. */
    object HideOptions : SideEffect()

    object ShowInviteDialog : SideEffect()

    /** A short message shown over the grid. */
    class ShowMessage(@StringRes val text: Int) : SideEffect()
}

/** Opens the publication editor for the post. */
class OpenPostType(val postId: Long, val postType: PostType) : SideEffect()

object OpenAuthorization : SideEffect()

object OpenInvite : SideEffect()

class OpenPaywall(val paywallPlace: PaywallPlace) : SideEffect()
