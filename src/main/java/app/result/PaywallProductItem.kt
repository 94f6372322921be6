package app.result

import app.subscription.SubscriptionPeriodInfo
import com.adapty.models.AdaptyPaywallProduct

/**
 * One product of a loaded paywall: the store product with its price and periods read out.
 * trialPeriod is null when the product has no free trial.
 */
data class PaywallProductItem(
    val id: String,
    val product: AdaptyPaywallProduct,
    val price: Float,
    val currencySymbol: String,
    val priceFormatted: String,
    val basePeriod: SubscriptionPeriodInfo,
    val trialPeriod: SubscriptionPeriodInfo?
)
