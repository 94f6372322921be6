package app.captions2

import app.ui.dialog.DialogUtils
import mvi.FlowCollector

public suspend fun sendEventH(value: FlowCollector<*>) {
    // generateText uses this when premium users reach the generation limit.
    DialogUtils.emitValue(value, ProfileRepository.PREMIUM_LIMIT_REACHED);
}
