/*
 * Suspending callback that emits an OpenPaywall event for the captured paywall place into whatever
 * flow collector it is given.
 */
package app.ui

import app.main.EventCollector
import kotlinx.coroutines.flow.FlowCollector
import com.apps.bralerex.domain.model.config.PaywallPlace

internal class SourceCollectorContinuation(val source: PaywallPlace) : suspend (FlowCollector<Any?>) -> Unit {

    override suspend operator fun invoke(collector: FlowCollector<Any?>) {
        collector.emit(OpenPaywall(paywallPlace = source))
    }
}
