/*
 * Bundles a store product with what the paywall shows for it: its selection, name resource and
 * prices, where the comparison price, discount, explanation and trial count may be absent.
 */
package app.paywall

import androidx.annotation.StringRes
import app.billing.DiscountInfo
import com.adapty.models.AdaptyPaywallProduct

internal data class SubscriptionProduct(
    val id: String,
    val productDetails: AdaptyPaywallProduct,
    val isSelected: Boolean,
    @param:StringRes val nameResId: Int,
    val localisedPrice: String,
    val localisedComparingPrice: String,
    val originalPrice: PeriodPrice,
    val comparingPrice: PeriodPrice?,
    val currencyCode: String,
    val discount: DiscountInfo?,
    val priceExplanation: String?,
    val trialCount: Int?,
)
