package app.captions2

import app.ui.dialog.DialogUtils
import kotlinx.coroutines.flow.FlowCollector

public suspend fun generateCaptions(value: FlowCollector<*>) {
    // Mode 1 clears isLoading before the ready event is emitted.
    DialogUtils.collectWith(value, ConstraintReducer.WRAP_WIDTH);
    DialogUtils.emitValue(value, ProfileRepository.CAPTIONS_READY);
}
