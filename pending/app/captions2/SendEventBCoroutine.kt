package app.captions2

import app.ui.dialog.DialogUtils
import kotlinx.coroutines.flow.FlowCollector

public suspend fun sendEventB(value: FlowCollector<*>) {
    // FILL_WIDTH is mode 0, which sets isLoading to true.
    DialogUtils.collectWith(value, ConstraintReducer.FILL_WIDTH);
}
