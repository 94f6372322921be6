/*
 * Carries one countdown value into the paywall state; CountdownTimerCoroutine creates one per loop
 * pass and runs it inside a view model intent.
 */
package app.paywall

import app.timer.TimerValue
import org.orbitmvi.orbit.syntax.Syntax as SimpleSyntax

internal class TimerStateUpdateLambda(
    private val timer: TimerValue,
) : suspend (SimpleSyntax<SubscriptionViewState, PaywallSideEffect>) -> Unit {

    /**
     * Pushes one countdown tick into the paywall state.
     */
    override suspend fun invoke(syntax: SimpleSyntax<SubscriptionViewState, PaywallSideEffect>) {
        syntax.reduce { state.copy(timer = timer) }
    }
}
