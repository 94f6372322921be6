package app.paywall

import org.orbitmvi.orbit.syntax.Syntax as SimpleSyntax

internal class ClosePaywallLambda : suspend (SimpleSyntax<SubscriptionViewState, PaywallSideEffect>) -> Unit {

    /**
     * Applies StateReducer.ERROR, which makes the close button available; DelayedLaunchCoroutine
     * launches this after its wait.
     */
    override suspend fun invoke(syntax: SimpleSyntax<SubscriptionViewState, PaywallSideEffect>) {
        syntax.reduce(StateReducer.ERROR)
    }
}
