package app.captions2

import app.ui.dialog.DialogUtils
import kotlinx.coroutines.flow.FlowCollector

public suspend fun generateError(value: FlowCollector<*>) {
    // Mode 2 clears isLoading before the failure event is emitted.
    DialogUtils.collectWith(value, ConstraintReducer.SPREAD_WIDTH);
    DialogUtils.emitValue(value, ProfileRepository.GENERATION_FAILED);
}
