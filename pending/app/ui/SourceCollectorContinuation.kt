package app.ui

import app.main.EventCollector
import app.mvi.extensions.emit
import app.paywall.PaywallPlace

internal class SourceCollectorContinuation(val source: PaywallPlace) : suspend (EventCollector<Any?>) -> Unit {

    override suspend operator fun invoke(collector: EventCollector<Any?>) {
        // Emits one OpenPaywall event carrying the captured paywall place.
        collector.emit(OpenPaywall(source = source))
    }
}
