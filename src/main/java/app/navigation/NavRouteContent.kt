/*
 * Turns a route kind into the content lambda of a root route. The choice is made once, when the
 * graph is built, not on each composition. Kinds 0 to 7 hand off to each feature's own
 * route-content builder, which needs only the nav controller. An unknown kind throws
 * IllegalArgumentException at once.
 */
package app.navigation

import androidx.compose.animation.AnimatedVisibilityScope
import androidx.compose.runtime.Composable
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavHostController
import app.auth.AuthorizationRouteContent
import app.calendar3.CalendarRouteContent
import app.cover.ui.VideoCoverRouteContent
import app.onboarding.OnboardingRouteContent
import app.terms.TermsRouteContent
import gift.GiftRouteContent
import app.settings2.SettingsScreen

/**
 * Contents of the root routes that take only the nav controller, by kind: 0 gift, 1 onboarding,
 * 2 terms, 3 calendar, 4 video cover, 5 authorization, 6 hidden, 7 developer options, 8 settings.
 * Only the kinds whose screens build are here; the others are not registered.
 */
fun NavRouteContent(
    navController: NavHostController,
    kind: Int,
): @Composable AnimatedVisibilityScope.(NavBackStackEntry) -> Unit = when (kind) {
    // The view model belongs to the back stack entry, so it lives as long as the route.
    0 -> GiftRouteContent(navController)
    1 -> OnboardingRouteContent(navController)
    2 -> TermsRouteContent(navController)
    3 -> CalendarRouteContent(navController)
    4 -> VideoCoverRouteContent(navController)
    5 -> AuthorizationRouteContent(navController)
    6 -> HiddenRouteContent(navController)
    7 -> DevOptionsRouteContent(navController)
    // Settings is the only kind built inline. hiltViewModel() takes the entry as the composition's
    // view model store owner, so the view model is cleared when the entry is popped.
    8 -> { _ -> SettingsScreen(navController, hiltViewModel()) }
    else -> throw IllegalArgumentException("No route content of kind $kind")
}
