/*
 * Compose screen over the Orbit container of TemplatesViewModel. Its state drives the list and the
 * spinner, its side effects go to SideEffectCollector, and the scroll position triggers loadMore.
 * The invite sheet's visibility is one remembered MutableState handed to both SideEffectCollector
 * and InviteSheet, so a change made by either is seen by the other.
 */
package app.templates

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.material.CircularProgressIndicator
import androidx.compose.material.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.navigation.NavController
import app.R
import app.ui.compose2.AppComposables
import app.ui.invite.InviteSheet
import org.orbitmvi.orbit.compose.collectAsState
import org.orbitmvi.orbit.compose.collectSideEffect

/**
 * The feed templates from the backend, each with its preview grid, loading the next page as the
 * list nears its end. Tapping a template adds its posts to the feed; a premium one opens the
 * paywall, or the invite dialog, for a user without premium. With [showBackButton] the screen has
 * its own top bar whose back action is [onBack]; as the main screen's tab it has none.
 */
@Composable
fun TemplatesScreen(
    navController: NavController,
    viewModel: TemplatesViewModel = hiltViewModel(),
    showBackButton: Boolean = false,
    onBack: () -> Unit = {},
) {
    val uiState = viewModel.collectAsState()
    // Reading value during composition subscribes this composable, so every new state recomposes
    // the screen.
    val state = uiState.value
    val inviteDialogVisibility = remember { mutableStateOf(false) }

    // Once the posts are added, the main route switches to its home tab, where they show, and a
    // screen opened on its own goes back.
    viewModel.collectSideEffect(
        sideEffect = SideEffectCollector(navController, inviteDialogVisibility) {
            // getBackStackEntry throws IllegalArgumentException when no "main" entry is on the
            // back stack, so this screen must be reached through the main route.
            navController.getBackStackEntry("main").savedStateHandle["create_post"] = true
            onBack()
        }
    )

    // The next page is asked for whenever the last template comes into view with more templates
    // shown than before; the first page is loaded by the view model itself.
    val listState = rememberLazyListState()
    val nearEnd by remember {
        derivedStateOf {
            val info = listState.layoutInfo
            // totalItemsCount also counts the trailing spacer. With 10 templates it is 11, so
            // nearEnd turns true once index 9, the last template, is visible. With no templates
            // the count is 1 and the check is true, which is why the isNotEmpty test below is
            // needed.
            info.totalItemsCount > 0 && (info.visibleItemsInfo.lastOrNull()?.index ?: 0) >= info.totalItemsCount - 2
        }
    }
    // Keying on the size relaunches the effect after each page arrives. If the last template is
    // still in view, the next page is requested at once.
    LaunchedEffect(nearEnd, state.templates.size) {
        if (nearEnd && state.templates.isNotEmpty()) viewModel.loadMore()
    }

    Column(Modifier.fillMaxSize()) {
        if (showBackButton) {
            AppComposables.BackButton(onBack, stringResource(R.string.main_navigation_templates))
        }
        Box(Modifier.fillMaxSize()) {
            val templates = state.templates
            val keyOf = TemplateSlotContent(uiState)
            LazyColumn(Modifier.fillMaxSize(), state = listState) {
                items(
                    count = templates.size,
                    key = { index -> keyOf(index, templates[index]) },
                    itemContent = ThumbnailItemContent(templates, viewModel, state.showPhotos, uiState)
                )
                // The spacer is the list's last item, which is why nearEnd compares against
                // totalItemsCount - 2.
                item(content = SpacerItemContent)
            }
            // The centred spinner shows only for the first load; later pages load with the list
            // still visible.
            if (state.isInProgress && templates.isEmpty()) {
                CircularProgressIndicator(Modifier.align(Alignment.Center), color = MaterialTheme.colors.secondary)
            }
        }
    }

    // Skipping the invite opens the paywall; sending it opens the invite screen.
    InviteSheet(
        visibleState = inviteDialogVisibility,
        onSkip = ActionCallback(1, viewModel),
        onSend = ActionCallback(0, viewModel)
    )
}
