/*
 * Collects ConstraintBlock's shared observe reducer through the intent syntax.
 */
package app.cropper.ui

import app.mvi.IntentSyntax
import app.ui.dialog.DialogUtils

class ObserveCoroutine : suspend (IntentSyntax) -> Unit {

    override suspend fun invoke(syntax: IntentSyntax) {
        DialogUtils.collectWith(syntax, ConstraintBlock.observeReducer)
    }
}
