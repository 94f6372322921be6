package app.paywall.config

/**
 * A paywall's remote config: the badged products, the product selected first (null: the first
 * product), the layout type name and the delay in seconds before the close button shows.
 */
data class PaywallConfig(
    val products: List<PaywallBadge>,
    val defaultProductId: String?,
    val type: String,
    val closeDelay: Double
)
