package app.paywall

import app.ui.compose2.NotificationBarData
import app.ui.text.ResourceText
import org.orbitmvi.orbit.syntax.Syntax as SimpleSyntax

/** Posts a notification bar showing [message], in the error colours. */
internal suspend fun SimpleSyntax<SubscriptionViewState, PaywallSideEffect>.ShowMessageCoroutine(message: ResourceText) {
    postSideEffect(NotificationBarState(NotificationBarData(message, true)))
}
