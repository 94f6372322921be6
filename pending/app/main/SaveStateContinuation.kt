package app.main

import app.ui.dialog.DialogUtils

/**
 * Emits the shared delta marker and nothing else.
 */
suspend fun xb.b_2<*, *>.SaveStateContinuation() {
    DialogUtils.emitValue(this, MarkerObject.delta)
}
