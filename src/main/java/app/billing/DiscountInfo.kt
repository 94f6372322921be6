package app.billing

/**
 * The discount of a paywall product against the base product: [percent] off, with the base
 * product's price as [originalPrice] and the discounted one as [price], both formatted like the
 * store's localized price.
 */
data class DiscountInfo(
    val percent: Int,
    val originalPrice: String,
    val price: String,
)
