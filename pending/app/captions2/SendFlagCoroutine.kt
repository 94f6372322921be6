package app.captions2

import app.ui.dialog.DialogUtils
import app.ui.lambdas.IntReducer
import kotlinx.coroutines.flow.FlowCollector

public suspend fun sendFlag(value: FlowCollector<*>, flag: Int) {
    // A new IntReducer is built on each call, carrying the caller's flag.
    DialogUtils.collectWith(value, IntReducer(flag, 8));
}
