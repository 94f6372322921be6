package app.paywall

import org.orbitmvi.orbit.syntax.Syntax as SimpleSyntax

/** Intent that applies [StateReducer.LOAD_FAILED]; used when no paywall data is available. */
internal class MarkLoadFailedIntent : suspend (SimpleSyntax<SubscriptionViewState, PaywallSideEffect>) -> Unit {

    override suspend fun invoke(syntax: SimpleSyntax<SubscriptionViewState, PaywallSideEffect>) {
        // Applies the shared LOAD_FAILED reducer. PaywallCollector uses this when the emitted data
        // is null.
        syntax.reduce(StateReducer.LOAD_FAILED)
    }
}
