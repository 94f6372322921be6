package app.navigation

import androidx.compose.animation.AnimatedVisibilityScope
import androidx.compose.runtime.Composable
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavController
import app.templates.TemplatesScreen

class ComposableWithBackAction(
    private val navController: NavController,
    private val showBackButton: Boolean,
    private val onBack: () -> Unit
) {

    /**
     * The view model is the screen's default, and the back button flag and onBack are forwarded as
     * given.
     */
    val content: @Composable AnimatedVisibilityScope.(NavBackStackEntry) -> Unit = {
        TemplatesScreen(
            navController = navController,
            showBackButton = showBackButton,
            onBack = onBack
        )
    }
}
