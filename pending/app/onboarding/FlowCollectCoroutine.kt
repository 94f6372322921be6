/*
 * Passes DialogUtils.reduce a J_2 built from mode and 1.
 */
package app.onboarding

import C.J_2
import app.ui.dialog.DialogUtils
import mvi.IntentSyntax

suspend fun IntentSyntax.flowCollectCoroutine(mode: Int) {
    DialogUtils.reduce(this, J_2(mode, 1))
}
