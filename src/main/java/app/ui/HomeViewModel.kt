package app.ui

import account.sync.AccountPostRepositories
import account.sync.AccountUpdater
import analytics2.AnalyticsEvents
import android.net.NetworkCapabilities
import androidx.lifecycle.ViewModel
import app.R
import app.analytics.events.AnalyticsEvent2
import app.di.ComponentRef
import app.gallery.PostGalleryController
import app.invite.CheckShowInviteDialogUseCase
import app.network.NetworkMonitor
import app.palette.PaletteLogHolder
import app.palette.PaletteStateHolder
import app.post.Post
import app.post.PostType
import app.result.Failure
import app.whatsnew.SelectionState
import com.apps.bralerex.domain.model.config.PaywallPlace
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.combine
import logging.ErrorLog
import org.orbitmvi.orbit.Container
import org.orbitmvi.orbit.ContainerHost
import org.orbitmvi.orbit.syntax.Syntax as SimpleSyntax
import org.orbitmvi.orbit.viewmodel.container
import referral.ProfileRepositoryHolder
import subscription.SubscriptionChecker

/**
 * The Home tab: the current account's visible posts by type, with reorder, pin, hide, delete and
 * change photo. The four PostGalleryController arguments differ only by the use they are put to,
 * so their order must match the view-model Request.
 */
class HomeViewModel(
    /** Held for the feed pager factory it stands for; the pager's work is done by [onRefresh]. */
    val feedPagerFactory: ComponentRef,
    val switchPublicationsUseCase: PostGalleryController,
    val getAccountPostsFlowUseCase: AccountPostRepositories,
    val deletePostUseCase: PostGalleryController,
    val logFeedUseCase: AnalyticsEvents,
    val updateHiddenStatusUseCase: PostGalleryController,
    val updatePinnedStatusUseCase: PostGalleryController,
    val networkMonitor: NetworkMonitor,
    val getInstagramAccountListUseCase: AccountUpdater,
    val premiumStatusUseCase: ProfileRepositoryHolder,
    val checkShowInviteDialogUseCase: CheckShowInviteDialogUseCase,
    val subscriptionChecker: SubscriptionChecker,
    val mainMultiselect: PaletteStateHolder,
    val mainPalette: PaletteLogHolder,
) : ViewModel(), ContainerHost<HomeViewState, SideEffect> {

    /**
     * Whether a paywall request offers the invite dialog instead, as the invite check last said.
     */
    @Volatile
    var loaded: Boolean = false

    /**
     * The three observers start with the container: the posts, the accounts and whether the
     * invite dialog is due. Each runs for as long as the view model lives.
     */
    override val container: Container<HomeViewState, SideEffect> = container(HomeViewState()) {
        intent { observePosts() }
        intent {
            getInstagramAccountListUseCase.accountRepository.accountsFlow.collectLatest { accounts ->
                // Id 1 is the placeholder account kept while no Instagram account is connected.
                val current = accounts.firstOrNull { it.isCurrent }
                reduce { state.copy(showConnectInstagramBar = current == null || current.id == 1L) }
            }
        }
        intent {
            checkShowInviteDialogUseCase.observe().collectLatest { loaded = it }
        }
    }

    /**
     * Posts of every type, the premium flag and both toggles become one list per type. TikTok
     * posts stay empty unless the user is premium.
     */
    private suspend fun SimpleSyntax<HomeViewState, SideEffect>.observePosts() {
        combine(
            getAccountPostsFlowUseCase.getPosts(null, false),
            premiumStatusUseCase.profileRepository.premiumState,
            mainMultiselect.stateFlow,
            mainMultiselect.palettes,
            mainPalette.stateFlow,
        ) { posts, isPremium, multiselect, selectedIds, palette ->
            // Selected ids are kept as strings by the multiselect holder; the mapper takes them as numbers.
            val items = PostSelectionMapper(posts, multiselect, selectedIds.mapNotNull { it.toLongOrNull() }.toSet(), palette)()
            items.groupBy { it.post.type } to isPremium
        }.collectLatest { (byType, isPremium) ->
            reduce {
                state.copy(
                    isPremium = isPremium,
                    posts = byType[PostType.POST].orEmpty(),
                    reels = byType[PostType.REELS].orEmpty(),
                    stories = byType[PostType.STORY].orEmpty(),
                    tiktok = if (isPremium) byType[PostType.TIKTOK].orEmpty() else emptyList(),
                )
            }
        }
    }

    /**
     * In multiselect a tap toggles the post's selection; otherwise it opens the post's options.
     * Edit options (change photo, delete) are offered only for posts not yet published.
     */
    fun onItemClicked(item: PublicationItem) = intent {
        val id = item.post.id ?: return@intent
        if (mainMultiselect.paletteState.value == SelectionState.SELECTED) {
            if (item.selectionStatus == SelectionState.DISABLED) return@intent
            val key = id.toString()
            val current = mainMultiselect.palettes.value
            // A new set is assigned so the flow sees the change.
            mainMultiselect.palettes.value = if (key in current) current - key else current + key
            return@intent
        }
        val post = item.post
        val options = buildList {
            if (!post.isPublished) add(PostOption.CHANGE_PHOTO)
            add(if (post.isPinned) PostOption.UNPIN else PostOption.PIN)
            add(PostOption.HIDE)
            if (!post.isPublished) add(PostOption.DELETE)
        }
        reduce { state.copy(selectedItem = item, optionDialogItems = options) }
        postSideEffect(SideEffect.ShowOptions)
    }

    fun onDismissOptionDialog() = intent {
        reduce { state.copy(selectedItem = null, optionDialogItems = emptyList()) }
        postSideEffect(SideEffect.HideOptions)
    }

    /**
     * Runs the option on the selected post after closing the dialog. The analytics event follows
     * the repository write, so a failed write sends nothing.
     */
    fun onOptionSelected(option: PostOption) = intent {
        val post = state.selectedItem?.post ?: return@intent
        reduce { state.copy(selectedItem = null, optionDialogItems = emptyList()) }
        postSideEffect(SideEffect.HideOptions)
        val id = post.id!!
        when (option) {
            PostOption.CHANGE_PHOTO -> ChangePhotoTask(post, this@HomeViewModel).run(this)
            PostOption.PIN, PostOption.UNPIN -> PinPostTask(option, this@HomeViewModel, id).run()
            PostOption.HIDE -> HidePostTask(this@HomeViewModel, id).run()
            PostOption.DELETE -> DeletePostTask(this@HomeViewModel, id).run()
        }
    }

    /**
     * Saves a drag from one index to another of a page's list as the state holds it, then logs
     * the move.
     */
    fun onItemMoved(type: PostType, fromIndex: Int, toIndex: Int) = intent {
        if (fromIndex == toIndex) return@intent
        SavePageOrderTask(type, state, this@HomeViewModel, fromIndex, toIndex).run()
        log("feed_post_move")
    }

    /**
     * Reloads the current account's Instagram posts into the database. Without a connected
     * account there is nothing to load; offline, only the no-internet message shows.
     */
    fun onRefresh() = intent {
        ErrorLog.logger.log("onRefresh")
        reduce { state.copy(isRefreshing = true) }
        val repositories = getAccountPostsFlowUseCase
        val account = repositories.accountRepository.findSelectedAccount()
        val token = account?.token
        if (account != null && token != null) {
            if (!isOnline()) {
                postSideEffect(SideEffect.ShowMessage(R.string.home_no_internet))
            } else {
                val result = repositories.postRepository.fetchMedia(account.id, token)
                if (result is Failure) {
                    ErrorLog.e(result.throwable, "home refresh")
                    postSideEffect(SideEffect.ShowMessage(R.string.home_refresh_failed))
                }
            }
        }
        reduce { state.copy(isRefreshing = false) }
    }

    /** Online when the active network uses cellular, Wi-Fi or Ethernet. */
    private fun isOnline(): Boolean {
        val connectivityManager = networkMonitor.connectivityManager
        val caps = connectivityManager.getNetworkCapabilities(connectivityManager.activeNetwork)
        return caps != null && (caps.hasTransport(NetworkCapabilities.TRANSPORT_CELLULAR) ||
            caps.hasTransport(NetworkCapabilities.TRANSPORT_WIFI) ||
            caps.hasTransport(NetworkCapabilities.TRANSPORT_ETHERNET))
    }

    fun onConnectInstagram() = intent {
        emitOpenAuthorization()
    }

    /**
     * While the invite dialog is due, a paywall request offers it instead; the special-offer
     * banner always opens its paywall. Each paywall opened counts as one more attempt towards the
     * invite dialog.
     */
    fun navigatePaywall(place: PaywallPlace) = intent {
        if (loaded && place != PaywallPlace.SPECIAL_OFFER_BANNER) {
            postSideEffect(SideEffect.ShowInviteDialog)
            return@intent
        }
        checkShowInviteDialogUseCase.check()
        if (place == PaywallPlace.TIKTOK) {
            emitTikTokPaywall()
        } else {
            postSideEffect(OpenPaywall(place))
        }
    }

    fun onInviteConfirm() = intent {
        postSideEffect(OpenInvite)
    }

    private fun log(name: String) {
        logFeedUseCase.analyticsSender.sendEvent(AnalyticsEvent2(name))
    }
}
