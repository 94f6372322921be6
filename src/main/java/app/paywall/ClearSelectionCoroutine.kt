package app.paywall

import org.orbitmvi.orbit.syntax.Syntax as SimpleSyntax

/** Applies [StateReducer.PURCHASE_STARTED] to the paywall state: a purchase or restore runs. */
internal suspend fun SimpleSyntax<SubscriptionViewState, PaywallSideEffect>.ClearSelectionCoroutine() {
    reduce(StateReducer.PURCHASE_STARTED)
}
