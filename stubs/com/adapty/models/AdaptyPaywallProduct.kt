// Stand-in for the Adapty billing SDK, which can't be had here: only the members that the app calls;
// it does no network work and nothing is ever paid.
// The stand-in never makes a product (it has no store), so the constructors are internal.
package com.adapty.models

import java.math.BigDecimal

class AdaptyPaywallProduct internal constructor(
    val vendorProductId: String,
    val price: Price,
    val subscriptionDetails: SubscriptionDetails?,
) {
    class Price internal constructor(
        val amount: BigDecimal,
        val localizedString: String,
        val currencyCode: String,
        val currencySymbol: String,
    )

    class SubscriptionDetails internal constructor(
        val subscriptionPeriod: AdaptyProductSubscriptionPeriod,
        val introductoryOfferPhases: List<AdaptyProductDiscountPhase>,
    )
}

class AdaptyProductSubscriptionPeriod internal constructor(
    val unit: AdaptyPeriodUnit,
    val numberOfUnits: Int,
)

enum class AdaptyPeriodUnit { DAY, WEEK, MONTH, YEAR, UNKNOWN }
