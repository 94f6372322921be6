package com.apps.bralerex.domain.model.config

/**
 * Referral values from the "referral_config" remote config key: the attempt count after which the
 * referral popup shows, and the premium days a referral grants.
 */
data class ReferralConfig(
    val referralPopupShowAfterAttemptCount: Int,
    val numPremiumDays: Int
)
