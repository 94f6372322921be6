package app.paywall

import app.ui.compose2.NotificationBarData
import app.ui.text.ResourceText
import com.apps.bralerex.R
import org.orbitmvi.orbit.syntax.Syntax as SimpleSyntax

/**
 * Posts a notification bar, in the error colours, saying that there was no purchase to restore.
 * The bar is built fresh on each run. Only the string resource sets what it says.
 */
internal suspend fun SimpleSyntax<SubscriptionViewState, PaywallSideEffect>.ShowErrorDialogCoroutine() {
    postSideEffect(
        NotificationBarState(NotificationBarData(ResourceText(R.string.error_your_device_cant_make_payment, null), true))
    )
}
