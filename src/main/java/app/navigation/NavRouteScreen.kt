/*
 * Chooses, by kind, the content builder of a root route whose screen reads its own navigation
 * arguments; each builder takes only the nav controller and leaves finding the arguments to the
 * screen or its view model.
 */
package app.navigation

import androidx.compose.animation.AnimatedVisibilityScope
import androidx.compose.runtime.Composable
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavHostController
import app.composer.PublicationRouteContent
import app.feature.media.PreviewRouteContent
import app.gallery.GalleryRouteContent
import app.paywall.PaywallRouteContent

/**
 * Contents of the root routes whose screens read their arguments, by kind: 1 gallery,
 * 2 generateResult, 3 invite, 4 paywall, 5 preview, 6 publication. Only the kinds whose screens
 * build are here; the others are not registered.
 */
fun NavRouteScreen(
    navController: NavHostController,
    kind: Int,
): @Composable AnimatedVisibilityScope.(NavBackStackEntry) -> Unit = when (kind) {
    // Kind 2, like 0, 7 or any other value, reaches the else branch and throws.
    1 -> GalleryRouteContent(navController)
    3 -> InviteRouteContent(navController)
    4 -> PaywallRouteContent(navController)
    5 -> PreviewRouteContent(navController)
    6 -> PublicationRouteContent(navController)
    else -> throw IllegalArgumentException("No route content of kind $kind")
}
