/*
 * Bundles two navigation behaviors in one function object, chosen by kind. Kind 0 takes a
 * NavigationDestination, may fire onNavigate, and navigates to it. Any other kind takes a
 * NavGraphBuilder and registers every route with its content lambda. onNavigate is cast
 * differently in each branch, so callers must pass a () -> Unit for kind 0 and a () -> Boolean
 * otherwise.
 */
package app.main

import androidx.compose.animation.ExperimentalAnimationApi
import androidx.navigation.NavGraphBuilder
import androidx.navigation.NavHostController
import androidx.navigation.navDeepLink
import app.navigation.NavTransitionAnimations
import app.navigation.NavRouteContent
import app.navigation.NavRouteScreen
import app.screens.MainRouteContent
import app.captions.CaptionRouteContent
import app.captions2.GenerateResultRouteContent
import com.google.accompanist.navigation.animation.composable

/**
 * Navigation lambdas.
 * kind 0: navigates to the selected destination.
 * any other kind: registers the app's routes on the animated nav graph.
 */
@OptIn(ExperimentalAnimationApi::class)
class NavHostRoutes(
    private val navController: NavHostController,
    private val onNavigate: () -> Any?,
    private val kind: Int
) : (Any?) -> Unit {
    override fun invoke(p: Any?) = when (kind) {
        0 -> {
            val dest = p as app.navigation.NavigationDestination
            // The callback fires only when entering "templates" from another route. For example,
            // moving from "settings" to "templates" calls it, but re-selecting "templates" while
            // already there does not. A null current destination also counts as "another route".
            if (navController.currentDestination?.route != "templates" && dest.route == "templates") {
                @Suppress("UNCHECKED_CAST") (onNavigate as () -> Unit).invoke()
            }
            // The registered ai_caption pattern keeps its {type} placeholder, so it is replaced
            // with TAB to give a concrete argument. Every other route is passed through unchanged.
            val route = if (dest.route == "ai_caption/{type}") "ai_caption/TAB" else dest.route
            // The navigation options are filled in by NavigationBuilder(navController, 0).
            navController.navigate(route) { NavigationBuilder(navController, 0)(this) }
        }
        else -> {
            val builder = p as NavGraphBuilder
            // Here onNavigate tells whether this is the first launch.
            @Suppress("UNCHECKED_CAST")
            builder.composable("main", content = MainRouteContent(onNavigate as () -> Boolean, 2, navController))
            // The second argument tells the content lambdas apart. In this graph, NavRouteContent
            // uses each of 0 to 8 once, and NavRouteScreen uses 1, 3, 4, 5 and 6 once each.
            builder.composable("onboarding", content = NavRouteContent(navController, 1))
            builder.composable("paywall/paywall_place={paywall_place}", content = NavRouteScreen(navController, 4))
            builder.composable("terms/{termsType}", content = NavRouteContent(navController, 2))
            // The gallery route has ten path arguments, so any route navigated here must supply
            // all ten segments in this order.
            builder.composable(
                "gallery/{publicationType}/{initial}/{isCoverSelection}/{isTemplatePublication}/{publicationId}/{galleryItemPosition}/{mediaFilter}/{time}/{description}/{captionFlow}",
                content = NavRouteScreen(navController, 1)
            )
            builder.composable("calendar/scheduleId={scheduleId}", content = NavRouteContent(navController, 3))
            // Besides normal navigation, this route can also be opened through the deep link
            // pattern in NavTransitionAnimations.deepLink.
            builder.composable(
                "publication/type={type}&id={id}&fromPush={fromPush}",
                deepLinks = listOf(navDeepLink(NavTransitionAnimations.deepLink)),
                content = NavRouteScreen(navController, 6)
            )
            builder.composable("preview/{publicationId}/{galleryItemMultiselectIndex}", content = NavRouteScreen(navController, 5))
            builder.composable("videocover/{publicationId}/{galleryItemMultiselectIndex}", content = NavRouteContent(navController, 4))
            builder.composable("authorization/{source}", content = NavRouteContent(navController, 5))
            builder.composable("hidden", content = NavRouteContent(navController, 6))
            builder.composable("dev_options", content = NavRouteContent(navController, 7))
            builder.composable("settings", content = NavRouteContent(navController, 8))
            builder.composable("invite/isPaying={isPaying}", content = NavRouteScreen(navController, 3))
            builder.composable("gift", content = NavRouteContent(navController, 0))
            builder.composable("generateResult/{generateId}/{flowType}", content = GenerateResultRouteContent(navController))
            // This is the pattern that kind 0 rewrites to "ai_caption/TAB". Its content gets only
            // navController, and every other argument is null.
            builder.composable(
                "ai_caption/{type}",
                content = CaptionRouteContent(null, null, null, navController, null, null, null, null)
            )
        }
    }
}
