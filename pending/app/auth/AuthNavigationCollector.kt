package app.auth

import V1.s_2

/**
 * Only NavigateBack is handled here; it calls s() on navController.
 */
suspend fun AuthNavigationCollector(authorizationSideEffect: AuthorizationSideEffect, navController: s_2) {
    when(authorizationSideEffect) {
        AuthorizationSideEffect.NavigateBack -> {
            navController.s()
        }
    }
}
