package app.captions2

import reducers.StringReducer
import app.ui.dialog.DialogUtils
import kotlinx.coroutines.flow.FlowCollector

public suspend fun sendLabel(value: FlowCollector<*>, label: String) {
    // A new StringReducer is built on each call, carrying the caller's label.
    DialogUtils.collectWith(value, StringReducer(label, 29));
}
