/*
 * Turns caption side effects into navigation calls on the given NavController. OpenGallery pushes
 * the gallery route, NavigateBack pops the back stack, and any other effect is ignored.
 */
package app.cover.ui

import androidx.navigation.NavController
import app.navigation.AppRoute
import app.post.PostType

/**
 * Collects side effects and handles navigation accordingly
 */
class NavigationSideEffectCollector(
    private val navController: NavController
) {
    suspend fun collect(sideEffect: CaptionEffect) {
        when (sideEffect) {
            NavigationEffect.OpenGallery -> {
                navController.navigate(AppRoute.Gallery.route(PostType.REELS, true, false, null, null, "IMAGE", null))
            }
            NavigationEffect.NavigateBack -> navController.popBackStack()
            else -> Unit
        }
    }
}
