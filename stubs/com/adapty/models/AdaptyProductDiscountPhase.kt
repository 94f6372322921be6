// Stand-in for the Adapty billing SDK, which can't be had here: only the members that the app calls;
// it does no network work and nothing is ever paid.
package com.adapty.models

/** One introductory offer phase of a subscription. */
class AdaptyProductDiscountPhase internal constructor(
    val price: AdaptyPaywallProduct.Price,
    val paymentMode: PaymentMode,
    val subscriptionPeriod: AdaptyProductSubscriptionPeriod,
) {
    enum class PaymentMode { FREE_TRIAL, PAY_AS_YOU_GO, PAY_UPFRONT, UNKNOWN }
}
