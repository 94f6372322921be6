package app.paywall

import kotlinx.coroutines.flow.FlowCollector
import app.timer.TimerValue
import app.ui.ReduceStateLambda
import app.ui.dialog.transformState

internal class TimerStateUpdateLambda(
    private val timer: TimerValue,
) : suspend (FlowCollector<JetPaywallEvent>) -> Unit {

    /**
     * Pushes one countdown tick into the paywall state by applying ReduceStateLambda with this
     * timer value.
     */
    override suspend fun invoke(collector: FlowCollector<JetPaywallEvent>) {
        collector.transformState(ReduceStateLambda(timer, 1))
    }
}
