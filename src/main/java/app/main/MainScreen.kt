/*
 * Builds the app's main screen: a bottom tab bar drawn from navItems, a Scaffold hosting the tab
 * screens, a modal bottom sheet and overlays for the loader, tutorial, invite sheet and
 * notification banner. MainScreen remembers every piece of screen state once, as MutableState
 * holders, and passes the same holders both to SideEffectHandler and to the sheet and layout
 * composables. The view model's side effects therefore flow through the handler into these
 * holders, and the composables read them. Sheet position changes go back to the view model, and
 * choices made in the sheet are written into the shared index holders. ShowDialogContent picks
 * which sheet body to draw from the current dialog type.
 */
package app.main

import android.app.Activity
import androidx.compose.foundation.ExperimentalFoundationApi
import androidx.compose.foundation.Image
import androidx.compose.foundation.clickable
import androidx.compose.foundation.isSystemInDarkTheme
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.pager.PagerState
import androidx.compose.foundation.pager.rememberPagerState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.BottomNavigation
import androidx.compose.material.ExperimentalMaterialApi
import androidx.compose.material.FabPosition
import androidx.compose.material.Icon
import androidx.compose.material.MaterialTheme
import androidx.compose.material.ModalBottomSheetLayout
import androidx.compose.material.ModalBottomSheetValue
import androidx.compose.material.Scaffold
import androidx.compose.material.rememberModalBottomSheetState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.DisposableEffectResult
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.navigation.NavController
import androidx.navigation.NavHostController
import androidx.navigation.compose.rememberNavController
import app.R
import app.caption.CaptionVariantsSheet
import app.model.DescriptionLength
import app.model.ToneOfVoice
import app.navigation.MainDestination
import app.post.PostType
import app.navigation.NavigationDestination
import app.ui.bottomsheet.AddNewSheet
import app.ui.bottomsheet.descriptionLengthLabels
import app.ui.bottomsheet.toneOfVoiceLabels
import app.ui.common.ObserveNavigationResult
import app.ui.common.RequestPermission
import app.ui.common.SystemBarsStyle
import app.ui.components.FullScreenLoader
import app.ui.components.SingleChoiceList
import app.ui.invite.InviteSheet
import app.ui.theme.BottomBarDark
import app.ui.theme.BottomBarLight
import app.ui.theme.ColorTokens
import app.ui.theme.SheetScrim
import app.whatsnew.AddNewDialog
import app.whatsnew.BottomDialogType
import app.whatsnew.CaptionVariantsDialog
import app.whatsnew.DescriptionLengthDialog
import app.whatsnew.LanguageDialog
import app.whatsnew.ReferralSheetType
import app.whatsnew.ToneOfVoiceDialog
import app.whatsnew.WhatsNewList
import app.whatsnew.WhatsNewSheet
import kotlinx.coroutines.launch
import notificationbar.NotificationBar
import notificationbar.rememberNotificationBarController
import org.orbitmvi.orbit.compose.collectAsState
import org.orbitmvi.orbit.compose.collectSideEffect

// Items of the main bottom bar menu
val navItems = listOf(
    // Home screen
    ScreenConfig(
        screen = MainDestination.Home,
        labelResId = R.string.main_navigation_recent,
        iconResId = R.drawable.icon_recent,
        unselectIconTintColor = false
    ),
    // Template Editor
    ScreenConfig(
        screen = MainDestination.EditorList,
        labelResId = R.string.main_navigation_templates,
        iconResId = R.drawable.icon_templates,
        unselectIconTintColor = false
    ),
    // Create
    ScreenConfig(
        screen = MainDestination.CreatePost,
        labelResId = R.string.main_navigation_create,
        iconResId = R.drawable.icon_create_post,
        unselectIconTintColor = true
    ),
    // Settings
    ScreenConfig(
        screen = MainDestination.Settings,
        labelResId = R.string.main_navigation_settings,
        iconResId = R.drawable.icon_settings,
        unselectIconTintColor = false
    ),
)

/**
 * Draws one clickable icon per navItems entry, in list order, spread evenly across the bar. The
 * bar never changes the selection itself: a tap only reports the tapped item's destination, even
 * when that tab is already selected, and the caller decides what happens next.
 */
@Composable
fun BottomNavigationBar(
    selectedNavigation: NavigationDestination,
    onNavigationSelected: (NavigationDestination) -> Unit,
    modifier: Modifier,
) {
    // The positional arguments are, in order, the modifier, the background color chosen by system
    // dark mode, a transparent content color and zero elevation.
    BottomNavigation(
        modifier,
        if (isSystemInDarkTheme()) BottomBarDark else BottomBarLight,
        Color.Transparent,
        0.dp,
    ) {
        // Centered vertically inside the bar, with SpaceAround leaving equal space on both sides
        // of each icon.
        Row(
            modifier = Modifier.fillMaxWidth().align(Alignment.CenterVertically),
            horizontalArrangement = Arrangement.SpaceAround
        ) {
            // An item counts as selected only when its screen equals selectedNavigation, so at
            // most one icon is highlighted, and none if the destination matches no entry.
            navItems.forEach { item ->
                Box(modifier = Modifier.clickable { onNavigationSelected(item.screen) }) {
                    // The badge flag is always false in this bar, so the badge image never appears
                    // here.
                    NavItemIcon(item, selectedNavigation == item.screen, false)
                }
            }
        }
    }
}

/**
 * Hosts the bottom-tab navigation, the modal sheet, dialogs and the loader. All screen-level
 * state is remembered here and passed down.
 */
@OptIn(ExperimentalMaterialApi::class, ExperimentalFoundationApi::class)
@Composable
fun MainScreen(
    navController: NavHostController,
    viewModel: MainViewModel = hiltViewModel(),
) {
    SystemBarsStyle()
    // This controller drives navigation between the tabs and is separate from the root
    // navController, which handles full-screen routes. MainContent receives both and uses each for
    // different targets.
    val bottomNavController = rememberNavController()

    // Home starts selected on first composition, before the effect below has seen any route.
    val selectedNavigation = remember { mutableStateOf<NavigationDestination>(MainDestination.Home) }
    // Keeps the selected bottom bar item in sync with the inner navigation
    DisposableEffect(bottomNavController) {
        // Routes that match no MainDestination leave the selected tab unchanged.
        NavigationEffectHandler(bottomNavController, selectedNavigation)(this) as DisposableEffectResult
    }

    // Reading uiState through the delegate subscribes this composable, so every new view state
    // recomposes MainScreen.
    val uiState by viewModel.collectAsState()
    // With skipHalfExpanded set, the sheet moves only between Hidden and Expanded and never stops
    // half open.
    val sheetState = rememberModalBottomSheetState(
        initialValue = ModalBottomSheetValue.Hidden,
        skipHalfExpanded = true
    )
    // Keyed on the settled sheet value, so the effect restarts and reports each change. On first
    // composition it reports the initial Hidden value.
    LaunchedEffect(sheetState.currentValue) {
        viewModel.onBottomSheetStateChanged(sheetState.currentValue)
    }

    // Created here and passed only to MainLayout, which shows or hides the menu through it.
    val menuVisibility = remember { mutableStateOf(false) }

    val textDialogVisibility = remember { mutableStateOf(false) }
    val textDialogText = remember { mutableStateOf("") }
    // remember without keys builds the state object once and keeps the same instance across
    // recompositions, so the handler and the layout always get the same object.
    val textDialogState = remember { TextDialogState(textDialogVisibility, textDialogText) }

    val alertVisibility = remember { mutableStateOf(false) }
    val confirmVisibility = remember { mutableStateOf(false) }

    val timestampDialogVisibility = remember { mutableStateOf(false) }
    // Starts at zero with empty text until a side effect fills in the dialog values.
    val timestampDialogTime = remember { mutableStateOf(0L) }
    val timestampDialogText = remember { mutableStateOf("") }
    val timestampDialogState = remember {
        TimestampDialogState(timestampDialogVisibility, timestampDialogTime, timestampDialogText)
    }

    val rewardDialogVisibility = remember { mutableStateOf(false) }
    // REFERRER_REWARD is only the starting type. Side effects may set another type before the
    // dialog is shown.
    val rewardType = remember { mutableStateOf(ReferralSheetType.REFERRER_REWARD) }
    val rewardDialogState = remember { RewardDialogState(rewardDialogVisibility, rewardType) }

    // SideEffectHandler sets this to show the invite sheet drawn near the end of MainScreen, and
    // that sheet reads the same holder.
    val showInviteDialog = remember { mutableStateOf(false) }

    // The tutorial tip to show comes with the view state (showTutorial), drawn over the screen.

    val homePagerState = rememberPagerState { PostType.values().size }

    // Starts false, so no loader shows at launch. MainLayout receives the holder, and its value
    // alone decides whether FullScreenLoader is drawn below.
    val showGenerateLoader = remember { mutableStateOf(false) }
    // The remember initializer reads uiState only on first composition. Later changes to
    // selectedDaltaLorLengthIndex in the view state do not reach this value. Only the sheet
    // callbacks write to it after that.
    val generateLength = remember { mutableStateOf(uiState.selectedDaltaLorLengthIndex) }
    // These three holders go to both the sheet content and MainLayout, so a choice made in the
    // sheet is seen by the screens under the nav host without going through the view state.
    val languageIndex = remember { mutableStateOf(uiState.selectedDaltaLorLanguageIndex) }
    val toneIndex = remember { mutableStateOf(uiState.selectedDaltaLorToneOfVoiceIndex) }

    // Its state is read by the NotificationBar at the bottom of the Box, so messages posted
    // through it appear as a banner on top.
    val messageState = rememberNotificationBarController()
    // Coroutines started from this scope are cancelled when MainScreen leaves composition.
    val coroutineScope = rememberCoroutineScope()

    val context = LocalContext.current

    // A new handler is built for each side effect, always with the same remembered holders, so
    // what it writes is what the layout reads. The arguments are positional and must stay in the
    // handler's constructor order.
    viewModel.collectSideEffect { sideEffect ->
        SideEffectHandler(
            context,
            navController,
            sheetState,
            textDialogState,
            alertVisibility,
            confirmVisibility,
            timestampDialogState,
            rewardDialogState,
            coroutineScope,
            homePagerState,
            showInviteDialog,
            messageState
        ).handle(sideEffect)
    }

    // The permission result goes straight to the view model through a method reference.
    RequestPermission(onPermissionResult = viewModel::onPermissionGranted)

    // ObserveActivityEvents stays composed only while needRateUs is true. If the flag turns false
    // its effect is cancelled, and if it turns true again the rate prompt is launched anew.
    if (uiState.needRateUs) {
        ObserveActivityEvents(viewModel = viewModel)
    }

    // Box children stack in declaration order. The loader and banner are drawn over the sheet
    // layout in that order.
    Box {
        // The sheet content and the main layout get the same tone, language and length holders, so
        // both sides stay in step.
        ModalBottomSheetLayout(
            sheetContent = {
                MainBottomSheetContent(
                    viewModel,
                    toneIndex,
                    languageIndex,
                    generateLength,
                    sheetState,
                    uiState,
                    context
                )
            },
            sheetState = sheetState,
            sheetShape = RoundedCornerShape(topStart = 16.dp, topEnd = 16.dp),
            sheetBackgroundColor = MaterialTheme.colors.onPrimary,
            scrimColor = SheetScrim,
        ) {
            // MainLayout gets every dialog holder and the selection state, and draws the tabs and
            // dialogs from them.
            MainLayout(
                viewModel,
                timestampDialogState,
                textDialogState,
                alertVisibility,
                confirmVisibility,
                rewardDialogState,
                menuVisibility,
                selectedNavigation,
                uiState,
                navController,
                bottomNavController,
                homePagerState,
                languageIndex,
                toneIndex,
                generateLength,
                showGenerateLoader
            )
        }

        // Reading .value here subscribes MainScreen, so any write to showGenerateLoader redraws
        // the overlay on the next frame.
        if (showGenerateLoader.value) {
            FullScreenLoader()
        }

        // The tutorial's tip covers the screen until it is closed.
        uiState.showTutorial?.let { MainTutorial(it, viewModel) }

        // Asked for by the side-effect handler in place of the TikTok paywall; sending opens the
        // invite screen.
        InviteSheet(
            visibleState = showInviteDialog,
            onSkip = {},
            onSend = { navController.navigate("invite/isPaying=false") }
        )

        // Declared last, so the banner is drawn above the loader, the tutorial and the invite
        // sheet. The trailing lambda is empty.
        NotificationBar(
            messageState.state.value,
            ColorTokens.NotificationBarBackground,
            ColorTokens.NotificationBarContent
        ) {}
    }
}

/**
 * Wires the tab UI: the bottom bar and multiselect actions share one slot, the floating buttons
 * depend on the current tab, and MainNavHost draws the tab screens inside the Scaffold padding.
 * Taps on tabs and the create-post result both go through the same onNavigationSelected routing.
 */
@Composable
fun MainContent(
    viewModel: MainViewModel,
    rootNavController: NavHostController,
    navController: NavHostController,
    currentSelectedItem: NavigationDestination,
    state: MainViewState,
    onAddButtonClick: () -> Unit,
    onPaletteButtonClick: () -> Unit,
    onTemplatesSelected: () -> Unit,
    homePagerState: PagerState,
    languageIndex: MutableState<Int>,
    toneIndex: MutableState<Int>,
    lengthIndex: MutableState<Int>,
    showGenerateLoader: MutableState<Boolean>,
) {
    // Choosing EditorList calls onTemplatesSelected before navigating, unless templates is shown
    // already. Every other destination only navigates.
    val onNavigationSelected: (NavigationDestination) -> Unit = { destination ->
        NavHostRoutes(navController, onTemplatesSelected, 0)(destination)
    }
    // When the root controller delivers a "create_post" result, this switches back to the Home tab
    // through the same routing as a tab tap.
    CreatePostDestination(rootNavController, onNavigationSelected)

    // The content lambda gets Scaffold's padding, and passing it on keeps the tab screens clear of
    // the bottom bar.
    Scaffold(
        bottomBar = {
            Box {
                // Declared before MultiselectActions in the same Box, so the actions are drawn
                // over the bar while any posts are selected.
                BottomNavigationBar(currentSelectedItem, onNavigationSelected, Modifier.fillMaxWidth())
                // While posts are being selected, the delete choice covers the bar.
                MultiselectActions(
                    state.multiselectStatus.selected,
                    viewModel::onCancelMultiselect,
                    viewModel::onDeleteSelected
                )
            }
        },
        floatingActionButton = {
            MainFloatingButtons(
                currentSelectedItem,
                state,
                onPaletteButtonClick,
                onAddButtonClick
            )
        },
        floatingActionButtonPosition = FabPosition.End,
        isFloatingActionButtonDocked = false,
    ) { padding ->
        MainNavHost(
            padding,
            rootNavController,
            navController,
            homePagerState,
            viewModel,
            languageIndex,
            toneIndex,
            lengthIndex,
            showGenerateLoader
        )
    }
}

/**
 * Precondition: LocalContext must be an Activity itself. A context that only wraps an Activity
 * fails the cast below with a ClassCastException.
 */
@Composable
fun ObserveActivityEvents(
    viewModel: MainViewModel,
) {
    val context = LocalContext.current
    val activity = context as Activity

    // This call runs once when ObserveActivityEvents enters composition, not on each
    // recomposition.
    LaunchedEffect(Unit) {
        viewModel.showRateUs(context, activity)
    }
}

/**
 * Sets up the listener for the create-post result and draws no UI of its own.
 */
@Composable
fun CreatePostDestination(
    rootController: NavController,
    onNavigationSelected: (NavigationDestination) -> Unit
) {
    val coroutineScope = rememberCoroutineScope()
    // The callback starts a coroutine in a composition-bound scope, so a switch still pending when
    // this composable leaves composition is cancelled.
    ObserveNavigationResult(rootController, "create_post") {
        coroutineScope.launch { onNavigationSelected(MainDestination.Home) }
    }
}

@Composable
fun ShowDialogContent(
    dialogType: BottomDialogType,
    isPermissionAvailable: () -> Boolean,
    onAddNewClick: (PlatformEntry) -> Unit,
    onPermissionAbsent: () -> Unit,
    onCloseDialog: (BottomDialogType) -> Unit,
    daltaLorToneOfVoiceIndex: MutableState<Int>,
    languageList: List<String>,
    daltaLorLanguageIndex: MutableState<Int>,
    daltaLorDescriptionLengthIndex: MutableState<Int>,
    onDaltaLorOptionSelected: () -> Unit,
) {
    // AddNewDialog is matched by equality and the other types by their class. Any other type falls
    // to else and draws nothing, leaving the sheet empty.
    when (dialogType) {
        AddNewDialog -> {
            // Permission is checked on every click, not once. When it is missing the chosen option
            // is dropped and only onPermissionAbsent runs.
            AddNewSheet { option ->
                if (isPermissionAvailable()) onAddNewClick(option) else onPermissionAbsent()
            }
        }
        is CaptionVariantsDialog -> {
            // Closing passes the same dialog object back, so the caller can tell which dialog was
            // closed.
            CaptionVariantsSheet(dialogType.captions) { onCloseDialog(dialogType) }
        }
        is WhatsNewList -> WhatsNewSheet(dialogType) { onCloseDialog(dialogType) }
        is DescriptionLengthDialog -> {
            // The index is written before onDaltaLorOptionSelected runs, so the callback already
            // sees the new choice.
            val onLengthSelected: (Int) -> Unit = SetValueAndInvoke(daltaLorDescriptionLengthIndex, onDaltaLorOptionSelected, 0)
            // Options follow the order of DescriptionLength.values(), and the stored index is a
            // position in this list.
            val options = descriptionLengthLabels(DescriptionLength.values().toList())
                .map { stringResource(it) }
            // The current holder value marks the checked row. Picking a row writes through
            // onLengthSelected, which recomposes the list with the new check.
            SingleChoiceList(options, daltaLorDescriptionLengthIndex.value, onLengthSelected)
        }
        is LanguageDialog -> {
            // The language index refers to positions in the caller's languageList, so it stays
            // meaningful only while that list keeps the same order.
            val onLanguageSelected: (Int) -> Unit = SetValueAndInvoke(daltaLorLanguageIndex, onDaltaLorOptionSelected, 1)
            SingleChoiceList(languageList, daltaLorLanguageIndex.value, onLanguageSelected)
        }
        is ToneOfVoiceDialog -> {
            val onToneSelected: (Int) -> Unit = SetValueAndInvoke(daltaLorToneOfVoiceIndex, onDaltaLorOptionSelected, 2)
            // Built the same way as the length options: enum declaration order mapped to localized
            // labels, with the index stored as a list position.
            val options = toneOfVoiceLabels(ToneOfVoice.values().toList())
                .map { stringResource(it) }
            SingleChoiceList(options, daltaLorToneOfVoiceIndex.value, onToneSelected)
        }
        else -> Unit
    }
}

/**
 * Draws one tab icon, with its label as content description, in a fixed 44dp box. The icon color
 * follows selection and an optional badge sits at the top end.
 */
@Composable
fun NavItemIcon(
    item: ScreenConfig,
    selected: Boolean,
    showBadge: Boolean
) {
    // Theme colors: onBackground marks the selected tab and onSurface the others.
    // unselectIconTintColor on the item is not read here.
    val tint = if (selected) {
        MaterialTheme.colors.onBackground
    } else {
        MaterialTheme.colors.onSurface
    }
    // The 44dp box gives a touch target larger than the centered 20dp icon.
    Box(modifier = Modifier.size(44.dp)) {
        Icon(
            painter = painterResource(item.iconResId),
            contentDescription = stringResource(item.labelResId),
            modifier = Modifier
                .width(20.dp)
                .height(20.dp)
                .align(Alignment.Center),
            tint = tint
        )
        // The badge is aligned to the top end, and its 9dp bottom padding lifts the 32 by 22dp
        // image further above the icon.
        if (showBadge) {
            Image(
                painter = painterResource(R.drawable.icon_badge),
                contentDescription = null,
                modifier = Modifier
                    .padding(bottom = 9.dp)
                    .width(32.dp)
                    .height(22.dp)
                    .align(Alignment.TopEnd)
            )
        }
    }
}
