/*
 * Builds the Home tab: a tab row, an optional connect-Instagram banner and a horizontal pager with
 * one page per HomeTab, all inside a pull-to-refresh box. HomeScreen reads the view model's state
 * and hands each side effect to handleHomeSideEffect together with three remembered states, for
 * the options dialog, the message bar and the invite sheet, which HomeContent reads. The caller
 * creates the pager state with rememberHomePagerState and passes it in, and HomeScreen shares it
 * with CreatePostRoute. CreatePostRoute scrolls that pager to the page of a post type handed back
 * through saved state. SocialAccountRow is a separate banner row whose icon and text depend on
 * whether an account is given.
 */
package app.ui

import androidx.compose.foundation.ExperimentalFoundationApi
import androidx.compose.foundation.Image
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.pager.HorizontalPager
import androidx.compose.foundation.pager.PagerState
import androidx.compose.foundation.pager.rememberPagerState
import androidx.compose.material.ExperimentalMaterialApi
import androidx.compose.material.Icon
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.material.pullrefresh.PullRefreshIndicator
import androidx.compose.material.pullrefresh.pullRefresh
import androidx.compose.material.pullrefresh.rememberPullRefreshState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.navigation.NavController
import app.R
import app.post.Post
import app.post.PostType
import app.ui.components.AppText
import app.ui.components.MessageBar
import app.ui.components.OptionsDialog
import app.ui.components.TabRow
import app.ui.invite.InviteSheet
import com.apps.bralerex.domain.model.config.PaywallPlace
import kotlinx.coroutines.launch
import org.orbitmvi.orbit.compose.collectAsState
import org.orbitmvi.orbit.compose.collectSideEffect

private val AvatarSize = 56.dp

/** Text and icons drawn over the banner images. */
private val BannerContentColor = Color.White

/** The pager state of the Home tab's pages, one per HomeTab. */
@OptIn(ExperimentalFoundationApi::class)
@Composable
fun rememberHomePagerState(): PagerState = rememberPagerState { HomeTab.entries.size }

/**
 * tooltipAnchor lets the main screen's connect-Instagram tutorial find this card.
 */
@Composable
fun InstagramConnectCard(
    onConnectInstagram: () -> Unit,
    tooltipAnchor: Modifier
) {
    // Remembered so the clickable keeps one instance across recompositions.
    val interactionSource =
        remember { MutableInteractionSource() }
    // The background image fills the whole 48dp box and is cropped to it, and the icon-and-text
    // row is centred on top. With indication set to null, a press shows no ripple.
    Box(
        modifier =
            tooltipAnchor.fillMaxWidth()
                .height(48.dp)
                .clickable(
                    interactionSource = interactionSource,
                    indication = null,
                    onClick = onConnectInstagram
                )
    ) {
        Image(
            painter = painterResource(id = 2131230870),
            contentDescription = null,
            modifier = Modifier.fillMaxSize(),
            contentScale = ContentScale.Crop
        )
        Row(
            modifier =
                Modifier.padding(horizontal = 16.dp)
                    .align(Alignment.Center)
        ) {
            // The icon and the label both use BannerContentColor so that they stay readable over
            // the image.
            Icon(
                painter = painterResource(R.drawable.ic_instagram),
                contentDescription = null,
                modifier =
                    Modifier.padding(end = 12.dp)
                        .size(24.dp),
                tint = BannerContentColor
            )
            AppText(
                null,
                stringResource(id = R.string.connect_ig),
                MaterialTheme.typography.subtitle1.copy(fontWeight = FontWeight.SemiBold),
                BannerContentColor
            )
        }
    }
}

/**
 * The Home tab. navController is the app's root controller, which owns the routes the tab opens.
 * pagerState comes from rememberHomePagerState. The anchors are applied to the first post of the
 * posts page and to the connect-Instagram card, for the main screen's tutorials.
 */
@Composable
fun HomeScreen(
    navController: NavController,
    homeScreenViewModel: HomeViewModel = hiltViewModel(),
    pagerState: PagerState,
    editPostTooltipAnchor: Modifier = Modifier,
    connectInstagramTooltipAnchor: Modifier = Modifier
) {
    // Each new state from the view model's container recomposes the screen with the latest
    // HomeViewState.
    val homeViewState by homeScreenViewModel.collectAsState()
    val context = LocalContext.current
    // These states are created and owned here. They are passed down as MutableState so that the
    // side-effect handler and the composables below can both read the same values.
    val showOptionDialog = remember { mutableStateOf(false) }
    val message = remember { mutableStateOf<Int?>(null) }
    val inviteDialogVisibility = remember { mutableStateOf(value = false) }

    // Each side effect goes to handleHomeSideEffect with the controller and the three states, so
    // that anything it sets shows up in HomeContent on the next recomposition.
    homeScreenViewModel.collectSideEffect { sideEffect ->
        handleHomeSideEffect(
            sideEffect,
            navController,
            showOptionDialog,
            context,
            message,
            inviteDialogVisibility
        )
    }
    // CreatePostRoute draws nothing. It only watches saved state and moves the shared pager.
    CreatePostRoute(navController, pagerState)
    HomeContent(
        homeViewState,
        homeScreenViewModel,
        pagerState,
        showOptionDialog,
        editPostTooltipAnchor,
        connectInstagramTooltipAnchor,
        navigatePaywall = homeScreenViewModel::navigatePaywall,
        inviteDialogVisibility,
        message
    )
}

@OptIn(ExperimentalMaterialApi::class, ExperimentalFoundationApi::class)
@Composable
fun HomeContent(
    homeViewState: HomeViewState,
    viewModel: HomeViewModel,
    pagerState: PagerState,
    showOptionDialog: MutableState<Boolean>,
    editPostTooltipAnchor: Modifier,
    connectInstagramTooltipAnchor: Modifier,
    navigatePaywall: (PaywallPlace) -> Unit,
    inviteDialogVisibility: MutableState<Boolean>,
    message: MutableState<Int?>
) {
    // animateScrollToPage is a suspend call, so tab taps launch it in a scope tied to this
    // composition. A later tap's scroll takes over from an earlier one that is still running.
    val coroutineScope = rememberCoroutineScope()
    val onTabSelected: (Int) -> Unit = { page ->
        coroutineScope.launch {
            pagerState.animateScrollToPage(page)
        }
    }
    // The indicator stays visible for as long as the view model reports isRefreshing. Pulling down
    // calls onRefresh, and the view model decides when refreshing ends.
    val pullRefreshState = rememberPullRefreshState(
        refreshing = homeViewState.isRefreshing,
        onRefresh = viewModel::onRefresh
    )

    Box(modifier = Modifier.fillMaxSize().pullRefresh(pullRefreshState)) {
        // The selection is cleared in state before the close side effect arrives, so the dialog
        // shows only while both say so.
        val selectedItem = homeViewState.selectedItem
        if (showOptionDialog.value && selectedItem != null) {
            val selectedPost = selectedItem.post
            // The title is chosen by indexing HomeTab entries with the post type's ordinal, so
            // HomeTab must list its entries in PostType order. For example, a post whose type has
            // ordinal 1 gets the second tab's title.
            OptionsDialog(
                optionDialogItems = homeViewState.optionDialogItems,
                onItemSelected = { item ->
                    viewModel.onOptionSelected(item)
                },
                title = stringResource(HomeTab.entries[selectedPost.type.ordinal].title),
                message = selectedPost.description,
                onDismiss = viewModel::onDismissOptionDialog
            )
        }

        // The tab row and the optional card take their own heights, and weight(1f) gives the pager
        // all the height that is left.
        Column(modifier = Modifier) {
            // Because selectedTab reads pagerState.currentPage, swiping the pager also moves the
            // tab highlight, not just tapping a tab.
            TabRow(
                onTabSelected = onTabSelected,
                selectedTab = pagerState.currentPage
            )
            // The card is only added while the state asks for it. Otherwise the tooltip anchor is
            // attached to nothing.
            if (homeViewState.showConnectInstagramBar) {
                InstagramConnectCard(
                    onConnectInstagram = viewModel::onConnectInstagram,
                    connectInstagramTooltipAnchor
                )
            }
            // The page count comes from pagerState, which rememberHomePagerState sizes to the
            // HomeTab entries.
            HorizontalPager(
                modifier = Modifier.weight(1f),
                state = pagerState,
                userScrollEnabled = true
            ) { page ->
                HomeViewPager(
                    page,
                    homeViewState,
                    viewModel,
                    editPostTooltipAnchor,
                    navigatePaywall
                )
            }
        }
        // The indicator is declared after the Column, so it draws over the tab row at the top
        // centre.
        PullRefreshIndicator(
            refreshing = homeViewState.isRefreshing,
            state = pullRefreshState,
            modifier = Modifier.align(Alignment.TopCenter)
        )
        // MessageBar and InviteSheet come last in the Box, so they draw above the content and
        // the refresh indicator.
        MessageBar(message = message, modifier = Modifier.align(Alignment.BottomCenter))
        // Skipping does nothing further here. Sending forwards to onInviteConfirm. Visibility is
        // held in the same state that is passed to the side-effect handler.
        InviteSheet(
            visibleState = inviteDialogVisibility,
            onSkip = {},
            onSend = { viewModel.onInviteConfirm() }
        )
    }
}

/**
 * When a screen opened from here hands back "create_post_type" (a PostType name) through this
 * entry's saved state, the pager jumps to that type's page without animation.
 */
@Composable
fun CreatePostRoute(navController: NavController, pagerState: PagerState) {
    // The saved-state handle belongs to whichever back stack entry is current on first composition
    // and is remembered from then on. If there is no entry, the composable returns and watches
    // nothing.
    val savedState = remember { navController.currentBackStackEntry?.savedStateHandle } ?: return
    // The flow is remembered per handle so that recompositions keep one collection. It starts at
    // null when the key is absent.
    val createdPostType by remember(savedState) {
        savedState.getStateFlow<String?>("create_post_type", null)
    }.collectAsState()
    // The effect restarts each time the handed-back value changes.
    LaunchedEffect(createdPostType) {
        // A null value means nothing has been handed back.
        val type = createdPostType ?: return@LaunchedEffect
        // The key is removed before scrolling so that the same value is not acted on again.
        savedState.remove<String>("create_post_type")
        // The PostType ordinal is used directly as the page index, so the page order must follow
        // PostType. A name with ordinal 2 lands on the third page, and a name that PostType does
        // not define makes valueOf throw.
        pagerState.scrollToPage(PostType.valueOf(type).ordinal)
    }
}

/**
 * The whole 64dp row is clickable and uses the default press indication, unlike the Instagram
 * card. The icon and the label switch on whether account is null.
 */
@Composable
fun SocialAccountRow(account: Post?, onClick: () -> Unit) {
    Box(
        contentAlignment = Alignment.Center,
        modifier =
            Modifier.fillMaxWidth()
                .height(64.dp)
                .clickable { onClick() }
    ) {
        Image(
            painter = painterResource(id = 2131230878),
            contentDescription = null,
            modifier = Modifier.fillMaxSize(),
            contentScale = ContentScale.Crop
        )
        // A non-null account picks the first resource of each pair, and a null account picks the
        // second.
        val iconRes = if (account != null) 2131231111 else 2131231110
        val textRes = if (account != null) 2131886393 else 2131886392
        Row(modifier = Modifier.padding(horizontal = 16.dp)) {
            Icon(
                painter = painterResource(id = iconRes),
                contentDescription = null,
                tint = BannerContentColor
            )
            // weight(1f) lets the label take the free width, which pushes the account text to the
            // end of the row.
            Text(
                text = stringResource(id = textRes),
                modifier = Modifier.padding(start = 12.dp).weight(1f),
                color = BannerContentColor,
                style = MaterialTheme.typography.h3.copy(fontWeight = FontWeight.Medium)
            )
            if (account != null) {
                // The account is shown as whatever Post's toString returns.
                Text(
                    text = account.toString(),
                    modifier = Modifier.padding(start = 12.dp),
                    color = BannerContentColor,
                    textAlign = TextAlign.Start,
                    style = MaterialTheme.typography.h2.copy(fontWeight = FontWeight.Normal)
                )
            }
        }
    }
}
