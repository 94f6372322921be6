/*
 * Posts PublicationItem as a side effect through DialogUtils.
 */
package app.onboarding

import app.ui.dialog.DialogUtils
import mvi.IntentSyntax

suspend fun IntentSyntax.referralCollectCoroutine() {
    DialogUtils.postSideEffect(this, PublicationItem)
}
