package app.settings

/**
 * One snapshot of the stored user state, as UserPreferences.dataFlow reads it.
 */
data class UserData(
    val paymentStatus: String,
    val isPro: Boolean,
    val androidId: String?,
    val userToken: String?,
    val isFirstLaunch: Boolean,
    val referralStatus: String,
    val referralPremiumExpiresAt: String,
    val referralCount: Int,
)
