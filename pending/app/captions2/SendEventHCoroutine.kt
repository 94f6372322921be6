package app.captions2

import app.ui.dialog.DialogUtils
import kotlinx.coroutines.flow.FlowCollector

public suspend fun sendEventH(value: FlowCollector<*>) {
    // generateText uses this when premium users reach the generation limit.
    DialogUtils.emitValue(value, ProfileRepository.PREMIUM_LIMIT_REACHED);
}
