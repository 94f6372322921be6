/*
 * Lays out the main screen: the dialogs first, then a Material Scaffold whose top bar and content
 * are filled by MainTopBar and MainScreenContent2. The same actionState, viewModel, destination,
 * uiState and navigator go to both slots, so a change one slot makes to a shared state is seen by
 * the other, and each slot gets only the holders it takes.
 */
package app.main

import androidx.compose.material.Scaffold
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import app.dialogs.MainDialogs
import app.navigation.NavigationDestination
import app.navigator.Navigator
import app.ui.FeedListState
import app.ui.dispatch.ListStateHolder

@Composable
fun MainScreenScaffold(
    viewModel: MainViewModel,
    dialogState: MainDialogState,
    sheetState: MainSheetState,
    dialogVisible: MutableState<Boolean>,
    popupVisible: MutableState<Boolean>,
    dialogActions: MainDialogActions,
    actionState: MutableState<Boolean>,
    accountsHolder: ListStateHolder,
    alertsHolder: ListStateHolder,
    menuHolder: ListStateHolder,
    destination: State<NavigationDestination>,
    uiState: State<MainViewState>,
    navigator: Navigator,
    innerNavigator: Navigator,
    feedHolder: ListStateHolder,
    gridHolder: ListStateHolder,
    storiesHolder: ListStateHolder,
    reelsHolder: ListStateHolder,
    draftsHolder: ListStateHolder,
    paletteState: MutableState<Boolean>,
    selectedTab: MutableState<Int>,
    selectedPage: MutableState<Int>,
    selectedItem: MutableState<Int>,
    expandedState: MutableState<Boolean>,
    feedListState: FeedListState
) {
    // MainDialogs is emitted beside the Scaffold, not inside it, and its states are passed on
    // unread, so it reads and changes them itself.
    MainDialogs(viewModel, dialogState, sheetState, dialogVisible, popupVisible, dialogActions)
    // Each slot object is built anew on each recomposition of its slot and invoked at once, and
    // the content gets the scaffold's inner padding.
    Scaffold(
        topBar = {
            MainTopBar(
                actionState,
                accountsHolder,
                alertsHolder,
                menuHolder,
                viewModel,
                destination,
                uiState,
                navigator
            )()
        },
        content = { padding ->
            MainScreenContent2(
                viewModel,
                navigator,
                innerNavigator,
                actionState,
                feedHolder,
                gridHolder,
                storiesHolder,
                reelsHolder,
                draftsHolder,
                paletteState,
                selectedTab,
                selectedPage,
                selectedItem,
                expandedState,
                feedListState,
                destination,
                uiState
            )(padding)
        }
    )
}
