package app.main

import app.ui.dialog.DialogUtils

/**
 * The raw Long is wrapped in LongValue before it is emitted.
 */
suspend fun xb.b_2<*, *>.TimedValueContinuation(value: Long) {
    DialogUtils.emitValue(this, LongValue(value))
}
