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
import androidx.compose.material.ExperimentalMaterialApi
import androidx.compose.material.Icon
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.material.pullrefresh.PullRefreshIndicator
import androidx.compose.material.pullrefresh.pullRefresh
import androidx.compose.material.pullrefresh.rememberPullRefreshState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.layout.onGloballyPositioned
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.navigation.NavController
import app.post.Post
import app.ui.components.AppText
import app.ui.components.ConfirmationDialog
import app.ui.components.LoadingOverlay
import app.ui.components.OptionsDialog
import app.ui.components.TabRow
import app.ui.dialog.SpecialOfferDialog
import app.ui.dialog.TooltipState
import app.ui.invite.InviteSheet
import app.ui.theme.BannerContentColor
import com.apps.bralerex.domain.model.config.PaywallPlace
import kotlinx.coroutines.launch
import org.orbitmvi.orbit.compose.collectAsState
import org.orbitmvi.orbit.compose.collectSideEffect

private val AvatarSize = 56.dp

@Composable
fun InstagramConnectCard(
    onConnectInstagram: () -> Unit,
    tooltip: TooltipState?
) {
    // Remembered so the clickable and the tooltip anchor keep sharing one instance across
    // recompositions; a fresh source each pass would leave the tooltip watching a source the card
    // no longer uses.
    val interactionSource =
        remember { MutableInteractionSource() }
    // Lets the tooltip react to clicks on this card
    if (tooltip != null) {
        tooltip.anchorState.interactionSource = interactionSource
        tooltip.anchorState.onAnchorClick = onConnectInstagram
    }
    Box(
        modifier =
            Modifier.fillMaxWidth()
                .height(48.dp)
                .clickable(
                    interactionSource = interactionSource,
                    indication = null,
                    onClick = onConnectInstagram
                )
                .onGloballyPositioned { coordinates ->
                    tooltip?.onAnchorPositioned(coordinates)
                }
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

@Composable
fun HomeScreen(
    navController: NavController,
    homeScreenViewModel: ComposeScreens = hiltViewModel(),
    pagerState: PagerState,
    tooltip1: TooltipState?,
    tooltip2: TooltipState?,
    tooltip3: TooltipState?
) {
    val homeViewState by homeScreenViewModel.collectAsState()
    val context = LocalContext.current
    val showOptionDialog = remember { mutableStateOf(false) }
    val showSpecialOffer = remember {
        mutableStateOf(false)
    }
    val inviteDialogVisibility = remember { mutableStateOf(value = false) }

    // Side effects are handled here because they need the NavController, the Context and the
    // dialog flags owned by this screen.
    homeScreenViewModel.collectSideEffect { sideEffect ->
        handleHomeSideEffect(
            sideEffect,
            navController,
            showOptionDialog,
            context,
            showSpecialOffer,
            inviteDialogVisibility
        )
    }
    CreatePostRoute(navController, pagerState)
    SpecialOfferDialog(showSpecialOffer)
    HomeContent(
        homeViewState,
        homeScreenViewModel,
        pagerState,
        showOptionDialog,
        tooltip1,
        tooltip2,
        tooltip3,
        navigatePaywall = homeScreenViewModel::navigatePaywall,
        inviteDialogVisibility
    )
}

@OptIn(ExperimentalMaterialApi::class, ExperimentalFoundationApi::class)
@Composable
fun HomeContent(
    homeViewState: FeedState,
    viewModel: ComposeScreens,
    pagerState: PagerState,
    showOptionDialog: MutableState<Boolean>,
    tooltip1: TooltipState?,
    tooltip2: TooltipState?,
    tooltip3: TooltipState?,
    navigatePaywall: (PaywallPlace) -> Unit,
    inviteDialogVisibility: MutableState<Boolean>
) {
    val coroutineScope = rememberCoroutineScope()
    // animateScrollToPage suspends, so it runs in a scope tied to this composable; leaving
    // composition cancels any scroll still running.
    val onTabSelected: (Int) -> Unit = { page ->
        coroutineScope.launch {
            pagerState.animateScrollToPage(page)
        }
    }
    // onRefresh only starts the refresh; the indicator keeps spinning until the view model sets
    // isRefreshing back to false.
    val pullRefreshState = rememberPullRefreshState(
        refreshing = homeViewState.isRefreshing,
        onRefresh = viewModel::onRefresh
    )
    val context = LocalContext.current

    Box(modifier = Modifier.fillMaxSize().pullRefresh(pullRefreshState)) {
        if (showOptionDialog.value) {
            // showOptionDialog must only be true while selectedItem is set; the !! throws a
            // NullPointerException if the dialog flag outlives the selection.
            val selectedPost = homeViewState.selectedItem!!.post
            OptionsDialog(
                optionDialogItems = homeViewState.optionDialogItems,
                onItemSelected = { item ->
                    viewModel.onOptionSelected(context, item)
                },
                title = selectedPost.title,
                message = selectedPost.caption,
                onDismiss = viewModel::onDismissOptionDialog
            )
        }

        Column(modifier = Modifier) {
            TabRow(
                onTabSelected = onTabSelected,
                selectedTab = pagerState.currentPage
            )
            // At most one banner shows, and the Instagram bar wins; the special offer bar appears
            // only while the Instagram bar is hidden.
            if (homeViewState.showConnectInstagramBar) {
                InstagramConnectCard(
                    onConnectInstagram = viewModel::onConnectInstagram,
                    tooltip3
                )
            } else if (homeViewState.showSpecialOfferBar) {
                // Keyed on navigatePaywall so SocialAccountRow gets the same onClick instance on
                // every recomposition and a new one only when navigatePaywall changes.
                val onSpecialOfferClick = remember(navigatePaywall) {
                    { navigatePaywall(PaywallPlace.SPECIAL_OFFER) }
                }
                SocialAccountRow(
                    homeViewState.specialOfferTimer,
                    onClick = onSpecialOfferClick
                )
            }
            // The page count follows the HomeTab entries, so a page index from the tab row must
            // fall in 0 until HomeTab.values().size.
            HorizontalPager(
                pageCount = HomeTab.values().size,
                modifier = Modifier.weight(1f),
                state = pagerState,
                userScrollEnabled = true
            ) { page ->
                HomeViewPager(
                    page,
                    homeViewState,
                    viewModel,
                    tooltip1,
                    tooltip2,
                    navigatePaywall
                )
            }
        }
        // Placed after the Column so it draws over the tabs and pager at the top edge.
        PullRefreshIndicator(
            refreshing = homeViewState.isRefreshing,
            state = pullRefreshState,
            modifier = Modifier.align(Alignment.TopCenter)
        )
        // LoadingOverlay and InviteSheet come last in the Box, so they draw above the content and
        // the refresh indicator.
        LoadingOverlay(state = homeViewState.loadingState)
        InviteSheet(
            visibleState = inviteDialogVisibility,
            onSkip = { viewModel.onInviteDismiss() },
            onSend = { viewModel.onInviteConfirm() }
        )
    }
}

@Composable
fun CreatePostRoute(navController: NavController, pagerState: PagerState) {
    val coroutineScope = rememberCoroutineScope()
    ConfirmationDialog(
        navController,
        "create_post_type",
        onConfirm = {
            coroutineScope.launch {
                // Jumps to page 1 without animation after the confirmation, so the pager needs at
                // least two pages.
                pagerState.scrollToPage(1)
            }
        }
    )
}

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
        // The icon and the text both switch on whether account is null, so the two always describe
        // the same case.
        val iconRes = if (account != null) 2131231111 else 2131231110
        val textRes = if (account != null) 2131886393 else 2131886392
        Row(modifier = Modifier.padding(horizontal = 16.dp)) {
            Icon(
                painter = painterResource(id = iconRes),
                contentDescription = null,
                tint = BannerContentColor
            )
            // weight(1f) lets the label take the free width, which pushes the optional account
            // text to the end of the row.
            Text(
                text = stringResource(id = textRes),
                modifier = Modifier.padding(start = 12.dp).weight(1f),
                color = BannerContentColor,
                style = MaterialTheme.typography.h3.copy(fontWeight = FontWeight.Medium)
            )
            // The account line is shown only when account is non-null, and its text comes from the
            // Post's toString.
            if (account != null) {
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
