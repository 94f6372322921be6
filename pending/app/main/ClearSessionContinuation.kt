package app.main

import app.ui.dialog.DialogUtils

/**
 * Emits the shared epsilon marker and nothing else.
 */
suspend fun xb.b_2<*, *>.ClearSessionContinuation() {
    DialogUtils.emitValue(this, MarkerObject.epsilon)
}
