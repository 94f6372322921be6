package app.captions2

import app.ui.dialog.DialogUtils
import kotlinx.coroutines.flow.FlowCollector

public suspend fun sendEventE(value: FlowCollector<*>) {
    // Emits LIMIT_REACHED once; sendEventEAlt emits exactly the same value.
    DialogUtils.emitValue(value, ProfileRepository.LIMIT_REACHED);
}
