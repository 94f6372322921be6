package app.navigation

import F.x_2
import androidx.compose.animation.AnimatedVisibilityScope
import androidx.compose.runtime.Composable
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavController
import app.ui.HomeScreen
import app.ui.dialog.TooltipState

/**
 * The three TooltipState values are handed unchanged to HomeScreen's action parameters.
 */
class NavHostComposable(
    private val navController: NavController,
    private val state: x_2,
    private val onAction: TooltipState,
    private val onSecondaryAction: TooltipState,
    private val onDismiss: TooltipState,
) {

    /**
     * The second HomeScreen argument is always null, and state becomes pagerState.
     */
    val content: @Composable AnimatedVisibilityScope.(NavBackStackEntry) -> Unit = {
        HomeScreen(
            navController = navController,
            null,
            pagerState = state,
            onAction = onAction,
            onSecondaryAction = onSecondaryAction,
            onDismiss = onDismiss,
        )
    }
}
