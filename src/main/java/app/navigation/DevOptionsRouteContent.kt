package app.navigation

import androidx.compose.animation.AnimatedVisibilityScope
import androidx.compose.runtime.Composable
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavHostController
import app.devoptions.DevOptionsScreen

/**
 * Content of the root route "dev_options": the developer options screen. The view model belongs to
 * the back stack entry, so it lives as long as the route.
 */
fun DevOptionsRouteContent(
    navController: NavHostController,
): @Composable AnimatedVisibilityScope.(NavBackStackEntry) -> Unit = { _ ->
    DevOptionsScreen(navController, hiltViewModel())
}
