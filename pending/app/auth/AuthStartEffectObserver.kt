package app.auth

import app.ui.dialog.l
import xb.b_2

/**
 * Same as AuthStartEffectCollector; this one runs after a successful exchange.
 */
suspend fun AuthStartEffectObserver(syntax: b_2) {
    l.s(syntax, AuthorizationSideEffect.NavigateBack)
}
