package app.paywall

import kotlinx.coroutines.flow.FlowCollector
import app.ui.dialog.transformState

internal class CountdownFinishedLambda : suspend (FlowCollector<JetPaywallEvent>) -> Unit {

    /**
     * Applies StateReducer.clearAll once the countdown loop has run out.
     */
    override suspend fun invoke(collector: FlowCollector<JetPaywallEvent>) {
        collector.transformState(StateReducer.clearAll)
    }
}
