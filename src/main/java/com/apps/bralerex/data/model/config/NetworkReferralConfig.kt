/*
 * Holds referral settings read by Moshi; the day count and availability are required, and the
 * popup attempt threshold defaults to null.
 */
package com.apps.bralerex.data.model.config

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
class NetworkReferralConfig(
    @Json(name = "numPremiumDays") val numPremiumDays: Int,
    @Json(name = "isAvailable") val isAvailable: Boolean,
    @Json(name = "referralPopupShowAfterAttemptCount") val referralPopupShowAfterAttemptCount: Int? = null,
)
