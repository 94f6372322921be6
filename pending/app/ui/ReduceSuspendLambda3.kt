/*
 * Posts the shared HorizontalAxis instance as a side effect from an intent.
 */
package app.ui

import app.mvi.IntentSyntax
import app.ui.dialog.DialogUtils

    suspend fun IntentSyntax.postHorizontalAxis() {
        DialogUtils.postSideEffect(this, HorizontalAxis.instance)
    }
