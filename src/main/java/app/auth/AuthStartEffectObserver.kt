/*
 * Posts the NavigateBack side effect from an Orbit intent, and AuthNavigationCollector answers it
 * by popping the back stack.
 */
package app.auth

import org.orbitmvi.orbit.syntax.Syntax as SimpleSyntax

suspend fun AuthStartEffectObserver(syntax: SimpleSyntax<AuthorizationViewState, AuthorizationSideEffect>) {
    syntax.postSideEffect(AuthorizationSideEffect.NavigateBack)
}
