package app.captions2

import app.ui.dialog.DialogUtils
import kotlinx.coroutines.flow.FlowCollector

public suspend fun sendEventEAlt(value: FlowCollector<*>) {
    // Used for non-premium users at the limit, before the tracker is notified.
    DialogUtils.emitValue(value, ProfileRepository.LIMIT_REACHED);
}
