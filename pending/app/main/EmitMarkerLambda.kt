package app.main

import app.ui.dialog.DialogUtils
import app.emit.EmitTarget

/**
 * Sends MarkerObject.alpha to this target by way of DialogUtils.emitValue.
 */
internal suspend fun EmitTarget.emitMarker() {
    DialogUtils.emitValue(this, MarkerObject.alpha)
}
