/*
 * Builds the main route's content. The kind is checked when the graph is built, and the
 * first-launch flag each time the content enters composition.
 */
package app.screens

import androidx.compose.animation.AnimatedVisibilityScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavHostController
import app.main.MainScreen

/**
 * Content of the root route "main" (kind 2): the main screen with its bottom bar. On a first
 * launch the onboarding is opened over it. [isFirstLaunch] reads the stored flag.
 */
fun MainRouteContent(
    isFirstLaunch: () -> Boolean,
    kind: Int,
    navController: NavHostController,
): @Composable AnimatedVisibilityScope.(NavBackStackEntry) -> Unit {
    // Checked once, outside the lambda: any kind but 2 throws before the content exists.
    require(kind == 2) { "No main route content of kind $kind" }
    return {
        // Asked each time the route is shown; the onboarding clears the flag, so it opens once.
        LaunchedEffect(Unit) {
            if (isFirstLaunch()) {
                // Pushed over main; the onboarding's finish then replaces this main entry.
                navController.navigate("onboarding")
            }
        }
        // Composed even on a first launch, so main is drawn beneath until the onboarding shows.
        MainScreen(navController)
    }
}
