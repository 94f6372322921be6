/*
 * Collects ConstraintBlock's sync reducer, then emits the sync effect once that collection
 * returns.
 */
package app.cropper.ui

import app.mvi.IntentSyntax
import app.ui.dialog.DialogUtils

class SyncCoroutine : suspend (IntentSyntax) -> Unit {

    override suspend fun invoke(syntax: IntentSyntax) {
        DialogUtils.collectWith(syntax, ConstraintBlock.syncReducer)
        DialogUtils.emitValue(syntax, Sentinels.syncEffect)
    }
}
