/*
 * Edit transform that writes a whole Profile in one edit. Non-null fields are assigned directly;
 * nullable ones go through putOrRemove, so a field the new profile lacks does not keep an older
 * stored value.
 */
package app.settings

import androidx.datastore.preferences.core.MutablePreferences
import app.account.Profile
import profiletypes.ProfileAction

/**
 * Stores every field of [profile] under its key, in the form that SettingsCollector reads back
 * into a Profile: statuses and actions as lower-case names, actions joined with commas. A null
 * field removes its key.
 */
class SaveProfileBlock(
    private val preferences: UserPreferences,
    private val profile: Profile,
) : suspend (MutablePreferences) -> Unit {
    override suspend fun invoke(mutablePreferences: MutablePreferences) {
        with(preferences) {
            // Overwrites the install id that SaveInstallIdAction stored with the id this profile
            // carries.
            mutablePreferences[profileIdKey] = profile.id
            mutablePreferences[paymentStatusKey] = profile.paymentStatus
            // Stored as the lower-cased constant name, so renaming a ReferralStatus entry changes
            // the stored text, and older stored values no longer match the new name.
            mutablePreferences[referralStatusKey] = profile.referralStatus.name.lowercase()
            mutablePreferences.putOrRemove(referralsCountKey, profile.referralsCount)
            mutablePreferences.putOrRemove(referralPremiumExpiresAtKey, profile.referralPremiumExpiresAt)
            mutablePreferences.putOrRemove(appsflyerIdKey, profile.appsflyerId)
            mutablePreferences[firebaseInstanceIdKey] = profile.firebaseInstanceId
            mutablePreferences[isPremiumKey] = profile.isPremium
            mutablePreferences[isPayingKey] = profile.isPaying
            mutablePreferences[keyIsPayerKey] = profile.isPayer
            mutablePreferences[totalSpentKey] = profile.totalSpent
            mutablePreferences[paymentsCountKey] = profile.paymentsCount
            mutablePreferences[willRenewKey] = profile.willRenew
            // A profile without a token leaves the store in the same state that ClearSessionLambda
            // produces.
            mutablePreferences.putOrRemove(userTokenKey, profile.token)
            // The actions are joined in list order. The cast throws ClassCastException for any
            // element that is not a ProfileAction.
            mutablePreferences.putOrRemove(
                actionsKey,
                profile.actions?.joinToString(",") { (it as ProfileAction).name.lowercase() }
            )
            mutablePreferences[platformKey] = profile.platform
            mutablePreferences[languageKey] = profile.language
            mutablePreferences[createdAtKey] = profile.createdAt
            mutablePreferences[updatedAtKey] = profile.updatedAt
            mutablePreferences.putOrRemove(fcmTokenKey, profile.fcmToken)
            mutablePreferences.putOrRemove(gaidKey, profile.gaid)
            mutablePreferences.putOrRemove(pushwooshIdKey, profile.pushwooshId)
        }
    }
}
