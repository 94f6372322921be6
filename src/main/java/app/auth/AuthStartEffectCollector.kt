package app.auth

import org.orbitmvi.orbit.syntax.Syntax as SimpleSyntax

/**
 * Same body as AuthStartEffectObserver; both post NavigateBack.
 */
suspend fun AuthStartEffectCollector(syntax: SimpleSyntax<AuthorizationViewState, AuthorizationSideEffect>) {
    syntax.postSideEffect(AuthorizationSideEffect.NavigateBack)
}
