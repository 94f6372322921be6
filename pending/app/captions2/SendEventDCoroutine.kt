package app.captions2

import app.ui.dialog.DialogUtils
import kotlinx.coroutines.flow.FlowCollector

public suspend fun sendEventD(value: FlowCollector<*>) {
    // Emits DISMISS once and applies no state reduction.
    DialogUtils.emitValue(value, ProfileRepository.DISMISS);
}
