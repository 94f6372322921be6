package app.main

import app.ui.dialog.DialogUtils

/**
 * Emits the shared iota marker and nothing else.
 */
suspend fun xb.b_2<*, *>.ResetStateContinuation() {
    DialogUtils.emitValue(this, MarkerObject.iota)
}
