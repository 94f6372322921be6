/*
 * Orbit intent that runs the shared StateReducer.LOADED reducer on the paywall state, setting
 * isProductsInProgress to true.
 */
package app.paywall

import org.orbitmvi.orbit.syntax.Syntax as SimpleSyntax

/** Intent that applies [StateReducer.LOADED]. */
internal class MarkLoadedIntent : suspend (SimpleSyntax<SubscriptionViewState, PaywallSideEffect>) -> Unit {

    override suspend fun invoke(syntax: SimpleSyntax<SubscriptionViewState, PaywallSideEffect>) {
        syntax.reduce(StateReducer.LOADED)
    }
}
