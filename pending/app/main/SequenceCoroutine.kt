/*
 * Applies two steps for each intent in a fixed order: the SET_END_UI reducer goes to collectWith
 * first, then INIT to runIfNeeded; it holds no fields.
 */
package app.main

import app.mvi.IntentSyntax
import app.ui.dialog.DialogUtils

/**
 * Suspend lambda: collectWith(origin, SET_END_UI), then runIfNeeded(origin, INIT).
 */
class SequenceCoroutine : suspend (IntentSyntax) -> Unit {

    override suspend fun invoke(origin: IntentSyntax) {
        val lambda = ScreenStateReducer.SET_END_UI
        DialogUtils.collectWith(origin, lambda)
        val foregroundEffect = InitScreenLambda.INIT
        DialogUtils.runIfNeeded(origin, foregroundEffect)
    }
}
