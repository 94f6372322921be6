package app.subscription

import app.billing.PeriodUnit

/**
 * A subscription period of [count] units. unit is null for a store unit the paywall has no
 * prices for (days, unknown).
 */
data class SubscriptionPeriodInfo(
    val unit: PeriodUnit?,
    val count: Int
)
