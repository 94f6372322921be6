package app.paywall

import org.orbitmvi.orbit.syntax.Syntax as SimpleSyntax

/** Applies [StateReducer.PURCHASE_RESET] to the paywall state. */
internal suspend fun SimpleSyntax<SubscriptionViewState, PaywallSideEffect>.ResetStateCoroutine() {
    reduce(StateReducer.PURCHASE_RESET)
}
