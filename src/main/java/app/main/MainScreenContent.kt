/*
 * Draws the main screen's header for the current destination, reading screenState and uiState
 * during composition so a change to either redraws it. Home gets MainTopBar with the account name,
 * multiselect status and view-model callbacks; the editor list, create-post and settings screens
 * each get their own bar.
 */
package app.main

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.navigation.NavHostController
import app.R
import app.compose.DaltaLorTopBar
import app.compose.MainTopBar
import app.compose.TemplatesTopBar
import app.navigation.MainDestination
import app.navigation.NavigationDestination
import app.ui.components.HeaderDivider
import app.ui.components.ScreenTopBar

class MainScreenContent(
    private val titleState: MutableState<Boolean>,
    private val viewModel: MainViewModel,
    private val screenState: State<NavigationDestination>,
    private val uiState: State<MainViewState>,
    private val navigator: NavHostController,
) {
    // Top bar of the current screen followed by a divider
    @Composable
    fun Content() {
        Column(modifier = Modifier.fillMaxWidth(1.0f).wrapContentHeight()) {
            // Read once so every comparison below sees the same destination.
            val destination = screenState.value
            if (destination == MainDestination.Home) {
                // The NavigationAction passed here has destination 0, so invoking it opens
                // calendar/scheduleId=-1.
                MainTopBar(
                    uiState.value.accountName,
                    NavigationAction(navigator, 0),
                    titleState,
                    uiState.value.multiselectStatus,
                    viewModel::toggleMultiselect,
                    viewModel::onHiddenClicked,
                )
            } else if (destination == MainDestination.EditorList) {
                TemplatesTopBar(
                    viewModel::onTemplatesChangePhotoClick,
                    uiState.value.showTemplatesPhotos,
                )
            } else if (destination == MainDestination.CreatePost) {
                DaltaLorTopBar()
            } else if (destination == MainDestination.Settings) {
                ScreenTopBar(title = stringResource(R.string.settings))
            } else {
                // Only the four destinations above are supported; any other one throws during
                // composition, so a new destination needs a branch here.
                throw IllegalStateException("Screen " + screenState.value + " isn't supported")
            }

            // Reached only for supported destinations, since the else branch throws first.
            HeaderDivider()
        }
    }
}
