package app.captions2

import app.ui.dialog.DialogUtils
import kotlinx.coroutines.flow.FlowCollector

public suspend fun sendEventEBeta(value: FlowCollector<*>) {
    // PACKED_WIDTH is mode 3, which hides the message and leaves isLoading unchanged.
    DialogUtils.collectWith(value, ConstraintReducer.PACKED_WIDTH);
}
