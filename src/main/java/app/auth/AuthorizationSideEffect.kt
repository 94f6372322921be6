package app.auth

/**
 * What the Instagram login screen does once the login ends, either way.
 */
sealed class AuthorizationSideEffect {
    /** Leaves the login screen. */
    object NavigateBack : AuthorizationSideEffect()
}
