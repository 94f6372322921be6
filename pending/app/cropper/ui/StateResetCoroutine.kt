/*
 * Emits the shared reset effect through the intent syntax and does nothing more.
 */
package app.cropper.ui

import app.mvi.IntentSyntax
import app.ui.dialog.DialogUtils

class StateResetCoroutine : suspend (IntentSyntax) -> Unit {

    override suspend fun invoke(syntax: IntentSyntax) {
        DialogUtils.emitValue(syntax, Sentinels.resetEffect)
    }
}
