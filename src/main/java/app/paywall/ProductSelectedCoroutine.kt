package app.paywall

import org.orbitmvi.orbit.syntax.Syntax as SimpleSyntax

/** Posts the [BasicSideEffect.CLOSE] effect once a purchase has succeeded. */
internal suspend fun SimpleSyntax<SubscriptionViewState, PaywallSideEffect>.ProductSelectedCoroutine() {
    postSideEffect(BasicSideEffect.CLOSE)
}
