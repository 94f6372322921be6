package app.main

import app.paywall.PaywallPlace
import kotlinx.coroutines.flow.FlowCollector

/**
 * Emits an [EmptyValue] to the collector.
 */
suspend fun restartCoroutine(collector: FlowCollector<Any?>) {
    val coldStart = PaywallPlace.COLD_START
    // Emits once per call, and the emitted value carries no data.
    app.ui.dialog.DialogUtils.emitValue(collector, EmptyValue())
}
