package app.paywall

import org.orbitmvi.orbit.syntax.Syntax as SimpleSyntax

internal class CountdownFinishedLambda : suspend (SimpleSyntax<SubscriptionViewState, PaywallSideEffect>) -> Unit {

    /**
     * Applies StateReducer.CLEAR_OFFER once the countdown loop has run out.
     */
    override suspend fun invoke(syntax: SimpleSyntax<SubscriptionViewState, PaywallSideEffect>) {
        syntax.reduce(StateReducer.CLEAR_OFFER)
    }
}
