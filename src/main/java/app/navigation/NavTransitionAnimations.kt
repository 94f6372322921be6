/*
 * Collects reusable navigation lambdas: fade and slide transitions for Compose navigation, a
 * pop-up option for the main route, and a deep-link URI pattern.
 */
package app.navigation

import androidx.compose.animation.AnimatedContentTransitionScope
import androidx.compose.animation.ExperimentalAnimationApi
import androidx.compose.animation.core.tween
import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavDeepLinkDslBuilder
import androidx.navigation.NavOptionsBuilder
import androidx.navigation.PopUpToBuilder

@OptIn(ExperimentalAnimationApi::class)
object NavTransitionAnimations {
    /**
     * Fades take 250 ms, half the 500 ms used by the slides below.
     */
    val enterFade = { _: AnimatedContentTransitionScope<NavBackStackEntry> -> fadeIn(tween(durationMillis = 250)) }
    val exitFade = { _: AnimatedContentTransitionScope<NavBackStackEntry> -> fadeOut(tween(durationMillis = 250)) }

    /**
     * Entering content moves leftward, so it arrives from the right edge; exitSlideToStart also
     * moves leftward, so the two form one continuous motion.
     */
    val enterSlideFromStart = { scope: AnimatedContentTransitionScope<NavBackStackEntry> ->
        scope.slideIntoContainer(
            towards = AnimatedContentTransitionScope.SlideDirection.Left,
            animationSpec = tween(durationMillis = 500)
        )
    }

    val exitSlideToStart = { scope: AnimatedContentTransitionScope<NavBackStackEntry> ->
        scope.slideOutOfContainer(
            towards = AnimatedContentTransitionScope.SlideDirection.Left,
            animationSpec = tween(durationMillis = 500)
        )
    }

    /**
     * Mirror pair: content enters moving rightward and leaves moving rightward, for the opposite
     * direction.
     */
    val enterSlideFromEnd = { scope: AnimatedContentTransitionScope<NavBackStackEntry> ->
        scope.slideIntoContainer(
            towards = AnimatedContentTransitionScope.SlideDirection.Right,
            animationSpec = tween(durationMillis = 500)
        )
    }

    val exitSlideToEnd = { scope: AnimatedContentTransitionScope<NavBackStackEntry> ->
        scope.slideOutOfContainer(
            towards = AnimatedContentTransitionScope.SlideDirection.Right,
            animationSpec = tween(durationMillis = 500)
        )
    }

    /**
     * With inclusive set, the popUpTo destination itself is removed too, not only the entries
     * above it.
     */
    val popUpToInclusive = { navigator: PopUpToBuilder -> navigator.inclusive = true }
    /**
     * Pops the back stack down to and including "main", so back from the new screen does not
     * return to it.
     */
    val navigateToMain = { navigator: NavOptionsBuilder -> navigator.popUpTo("main", popUpToInclusive) }

    /**
     * Each {name} placeholder becomes an argument of that name; a matching URI with type=news,
     * id=5, fromPush=true supplies "news", "5" and "true".
     */
    val deepLink = { builder: NavDeepLinkDslBuilder ->
        builder.uriPattern = "app://app.example/publication/type={type}&id={id}&fromPush={fromPush}"
    }
}
