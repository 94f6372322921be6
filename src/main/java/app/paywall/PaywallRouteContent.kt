/*
 * Wires the paywall view model to its Compose screen. State is collected into the layout. One-shot
 * side effects go to a handler given the coroutine scope, haptics, the close callback, the
 * notification bar and the clipboard. User actions call back into the view model or the nav
 * controller. Closing is passed in as a lambda, so the route content decides that closing pops the
 * back stack.
 */
package app.paywall

import android.app.Activity
import androidx.activity.compose.BackHandler
import androidx.compose.animation.AnimatedVisibilityScope
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalClipboardManager
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalHapticFeedback
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavController
import androidx.navigation.NavHostController
import app.paywall2.ChangeCallbackLambda
import app.ui.components.FullScreenLoader
import app.ui.theme.ColorTokens
import notificationbar.NotificationBar
import notificationbar.rememberNotificationBarController
import org.orbitmvi.orbit.compose.collectAsState
import org.orbitmvi.orbit.compose.collectSideEffect

/**
 * Content of the root route "paywall/paywall_place={paywall_place}". The view model belongs to the
 * back stack entry, whose paywall_place argument gives its place; closing pops the paywall.
 */
fun PaywallRouteContent(
    navController: NavHostController,
): @Composable AnimatedVisibilityScope.(NavBackStackEntry) -> Unit = { _ ->
    PaywallScreen(hiltViewModel(), navController) { navController.popBackStack() }
}

/**
 * The paywall: its layout for the view model's type, the notification bar for its messages and a
 * loader over everything while a purchase or restore runs. The back button closes it only once
 * the close button is available.
 */
@Composable
internal fun PaywallScreen(viewModel: PaywallViewModel, navController: NavController, onClose: () -> Unit) {
    val scope = rememberCoroutineScope()
    // This turns Orbit state into Compose state, so each new state recomposes the screen.
    val state by viewModel.collectAsState()
    val notificationBar = rememberNotificationBarController()
    val hapticFeedback = LocalHapticFeedback.current
    val clipboardManager = LocalClipboardManager.current
    // Side effects reach the handler once each and are not kept in state, so a recomposition does
    // not replay a vibration or a message.
    viewModel.collectSideEffect(sideEffect = SideEffectHandler(scope, hapticFeedback, onClose, notificationBar, clipboardManager))
    // Always registered, so back is consumed even while the close button is hidden; it then does
    // nothing.
    BackHandler {
        if (state.isCloseAvailable) onClose()
    }
    // The composition's context must be an Activity itself; a wrapping context fails this cast.
    val activity = LocalContext.current as Activity
    // Children stack in order: the layout, then the notification bar over it, then the loader over
    // both.
    Box(Modifier.fillMaxSize().background(MaterialTheme.colorScheme.background)) {
        // The state's paywall type wins; until it is set, the view model's own type is shown. The
        // legal links push a terms route with the document name in the path, and the paywall stays
        // below it.
        PaywallScreenContent(
            paywallType = state.paywallType ?: viewModel.paywallType,
            selectedProduct = state.selectedProduct,
            products = state.products,
            isCloseAvailable = state.isCloseAvailable,
            timer = state.timer,
            onProductSelected = { ChangeCallbackLambda(viewModel::onProductSelected, it, 0)() },
            trialCount = state.trialCount,
            onPurchaseClick = { viewModel.onPurchaseClick(activity, it) },
            onRestoreClick = viewModel::onRestore,
            isInProgress = state.isInProgress,
            isProductsInProgress = state.isProductsInProgress,
            onBackClick = onClose,
            onTermsClick = { navController.navigate("terms/TERMS_OF_USE") },
            onPrivacyClick = { navController.navigate("terms/PRIVACY_POLICY") },
        )
        NotificationBar(
            notificationBar.state.value,
            ColorTokens.NotificationBarBackground,
            ColorTokens.NotificationBarContent
        ) {}
        // Drawn last so it covers every button while isInProgress is true. The layout gets the
        // same flag.
        if (state.isInProgress) {
            FullScreenLoader()
        }
    }
}
