package app.navigation

import androidx.compose.animation.AnimatedVisibilityScope
import androidx.compose.runtime.Composable
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavController
import app.ui.publications.PublicationsScreen

class ComposableWithBackAction(
    private val navController: NavController,
    private val showBackButton: Boolean,
    private val onBack: () -> Unit
) {

    /**
     * The second argument is always null, and the back button flag and onBack are forwarded as
     * given.
     */
    val content: @Composable AnimatedVisibilityScope.(NavBackStackEntry) -> Unit = {
        PublicationsScreen(
            navController = navController,
            null,
            showBackButton = showBackButton,
            onBack = onBack
        )
    }
}
