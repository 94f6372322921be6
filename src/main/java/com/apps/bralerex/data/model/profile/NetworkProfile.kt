package com.apps.bralerex.data.model.profile

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import profiletypes.ProfileAction
import profiletypes.ReferralStatus
import app.account.Profile

/**
 * Network model for backend profile.
 */
@JsonClass(generateAdapter = true)
class NetworkProfile(
    @Json(name = "id") val id: String,
    @Json(name = "paymentStatus") val paymentStatus: String,
    @Json(name = "referralStatus") val referralStatus: ReferralStatus,
    @Json(name = "referralsCount") val referralsCount: Int? = null,
    @Json(name = "referralPremiumExpiresAt") val referralPremiumExpiresAt: String? = null,
    @Json(name = "appsflyerId") val appsflyerId: String,
    @Json(name = "firebaseInstanceId") val firebaseInstanceId: String,
    @Json(name = "isPremium") val isPremium: Boolean = false,
    @Json(name = "isPaying") val isPaying: Boolean = false,
    @Json(name = "isPayer") val isPayer: Boolean = false,
    @Json(name = "totalSpent") val totalSpent: Double = 0.0,
    @Json(name = "paymentsCount") val paymentsCount: Int = 0,
    @Json(name = "willRenew") val willRenew: Boolean = false,
    @Json(name = "token") val token: String?,
    @Json(name = "actions") val actions: List<ProfileAction>? = null,
    @Json(name = "platform") val platform: String,
    @Json(name = "language") val language: String,
    @Json(name = "createdAt") val createdAt: String,
    @Json(name = "updatedAt") val updatedAt: String,
    @Json(name = "fcmToken") val fcmToken: String? = null,
    @Json(name = "gaid") val gaid: String? = null,
    @Json(name = "pushwooshId") val pushwooshId: String? = null
) {
    /** Converts to the domain [Profile] model. */
    fun toProfile(): Profile = Profile(
        id = id,
        paymentStatus = paymentStatus,
        referralStatus = referralStatus,
        referralsCount = referralsCount,
        referralPremiumExpiresAt = referralPremiumExpiresAt,
        appsflyerId = appsflyerId,
        firebaseInstanceId = firebaseInstanceId,
        isPremium = isPremium,
        isPaying = isPaying,
        isPayer = isPayer,
        totalSpent = totalSpent,
        paymentsCount = paymentsCount,
        willRenew = willRenew,
        token = token,
        actions = actions,
        platform = platform,
        language = language,
        createdAt = createdAt,
        updatedAt = updatedAt,
        fcmToken = fcmToken,
        gaid = gaid,
        pushwooshId = pushwooshId
    )
}
