package app.result

import app.paywall.config.PaywallConfig
import com.adapty.models.AdaptyPaywall

/**
 * A paywall loaded from Adapty with its remote config and products, in Adapty's order.
 */
data class PaywallResult(
    val config: PaywallConfig,
    val paywall: AdaptyPaywall,
    val products: List<PaywallProductItem>
)
