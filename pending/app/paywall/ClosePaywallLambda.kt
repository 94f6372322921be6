package app.paywall

import kotlinx.coroutines.flow.FlowCollector
import app.ui.dialog.transformState

internal class ClosePaywallLambda : suspend (FlowCollector<JetPaywallEvent>) -> Unit {

    /**
     * Applies StateReducer.setReady; DelayedLaunchCoroutine launches this after its wait.
     */
    override suspend fun invoke(collector: FlowCollector<JetPaywallEvent>) {
        collector.transformState(StateReducer.setReady)
    }
}
