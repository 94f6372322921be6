package app.paywall.config

/**
 * The badge that the paywall config puts on the product with the store id [id].
 */
data class PaywallBadge(
    val id: String,
    val type: ProductType
)
