/*
 * Holds the paywall screen state; the view model starts it with no products and loading on, and
 * reducers replace it with copies.
 */
package app.paywall

import app.timer.TimerValue
import com.apps.bralerex.ui.paywall.types.PaywallType

internal data class SubscriptionViewState(
    val paywallType: PaywallType?,
    val selectedProduct: SubscriptionProduct?,
    val products: List<SubscriptionProduct>,
    val isCloseAvailable: Boolean,
    val priceExplanation: String?,
    val isInProgress: Boolean,
    val isProductsInProgress: Boolean,
    val trialCount: Int?,
    val timer: TimerValue?,
)
