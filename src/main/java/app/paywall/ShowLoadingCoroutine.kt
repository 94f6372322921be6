package app.paywall

import org.orbitmvi.orbit.syntax.Syntax as SimpleSyntax

/** Applies [StateReducer.PURCHASE_FINISHED] to the paywall state. */
internal suspend fun SimpleSyntax<SubscriptionViewState, PaywallSideEffect>.ShowLoadingCoroutine() {
    reduce(StateReducer.PURCHASE_FINISHED)
}
