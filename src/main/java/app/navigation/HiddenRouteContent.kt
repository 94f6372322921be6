package app.navigation

import androidx.compose.animation.AnimatedVisibilityScope
import androidx.compose.runtime.Composable
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavHostController
import app.ui.home.HiddenPostsScreen

/**
 * Content of the root route "hidden": the hidden posts screen. The view model belongs to the back
 * stack entry, so it lives as long as the route.
 */
fun HiddenRouteContent(
    navController: NavHostController,
): @Composable AnimatedVisibilityScope.(NavBackStackEntry) -> Unit = { _ ->
    HiddenPostsScreen(navController, hiltViewModel())
}
