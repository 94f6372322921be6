/*
 * Wraps the main screen's states and holders so the scaffold's content slot can be filled by one
 * call: MainScreenScaffold builds it from its own arguments and invokes it with the scaffold
 * padding. The invoke reads the current values of the destination, the view state and the
 * selection states during composition, then hands them to MainScaffold along with the view model's
 * click handlers and the shared mutable states.
 */
package app.main

import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import app.callbacks.ActionConfirmCallback
import app.callbacks.ActionSelectCallback
import app.navigation.NavigationDestination
import app.navigator.Navigator
import app.ui.FeedListState
import app.ui.dispatch.ListStateHolder

class MainScreenContent2(
    val viewModel: MainViewModel,
    val navigator: Navigator,
    val innerNavigator: Navigator,
    val actionState: MutableState<Boolean>,
    val feedHolder: ListStateHolder,
    val gridHolder: ListStateHolder,
    val storiesHolder: ListStateHolder,
    val reelsHolder: ListStateHolder,
    val draftsHolder: ListStateHolder,
    val paletteState: MutableState<Boolean>,
    val selectedTab: MutableState<Int>,
    val selectedPage: MutableState<Int>,
    val selectedItem: MutableState<Int>,
    val expandedState: MutableState<Boolean>,
    val feedListState: FeedListState,
    val destination: State<NavigationDestination>,
    val uiState: State<MainViewState>
) {
    // The scaffold padding is intentionally not applied to the content.
    @Composable
    operator fun invoke(paddingValues: PaddingValues) {
        // Reading each State's value here makes this content recompose when it changes, while the
        // MutableStates that MainScaffold may write are passed whole. The three action callbacks
        // are built anew on each composition, and all of them share actionState.
        MainScaffold(
            viewModel,
            navigator,
            innerNavigator,
            destination.value,
            uiState.value,
            ActionCallback(actionState),
            ActionSelectCallback(viewModel, 8, actionState),
            ActionConfirmCallback(viewModel, 7, actionState),
            viewModel::onAddButtonClick,
            viewModel::onPaletteButtonClick,
            viewModel::onTemplatesClick,
            feedHolder,
            gridHolder,
            storiesHolder,
            reelsHolder,
            draftsHolder,
            paletteState,
            selectedTab.value,
            selectedPage.value,
            selectedItem.value,
            expandedState,
            feedListState
        )
    }
}
