package app.navigation

import androidx.compose.animation.AnimatedVisibilityScope
import androidx.compose.foundation.pager.PagerState
import androidx.compose.runtime.Composable
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavController
import app.ui.HomeScreen

/**
 * Content of the home tab. The tooltip anchors keep HomeScreen's defaults, since the tutorials
 * overlay isn't built.
 */
class NavHostComposable(
    private val navController: NavController,
    private val state: PagerState,
) {

    /**
     * HomeScreen's view model belongs to the back stack entry, and state becomes pagerState.
     */
    val content: @Composable AnimatedVisibilityScope.(NavBackStackEntry) -> Unit = {
        HomeScreen(
            navController,
            hiltViewModel(),
            state,
        )
    }
}
