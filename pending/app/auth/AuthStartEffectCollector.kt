package app.auth

import app.ui.dialog.l
import xb.b_2

/**
 * Same body as AuthStartEffectObserver; both pass NavigateBack to l.s.
 */
suspend fun AuthStartEffectCollector(syntax: b_2) {
    l.s(syntax, AuthorizationSideEffect.NavigateBack)
}
