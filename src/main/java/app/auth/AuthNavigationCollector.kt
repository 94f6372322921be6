package app.auth

import androidx.navigation.NavController

/**
 * Only NavigateBack is handled here; it pops the back stack.
 */
suspend fun AuthNavigationCollector(authorizationSideEffect: AuthorizationSideEffect, navController: NavController) {
    when(authorizationSideEffect) {
        AuthorizationSideEffect.NavigateBack -> {
            navController.popBackStack()
        }
    }
}
