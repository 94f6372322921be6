package app.main

import app.ui.dialog.DialogUtils

/**
 * Emits the shared gamma marker and nothing else.
 */
suspend fun xb.b_2<*, *>.SyncStatusContinuation() {
    DialogUtils.emitValue(this, MarkerObject.gamma)
}
