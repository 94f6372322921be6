/*
 * Reads one snapshot of the store's preferences and builds a UserData from it, with the same
 * defaults as UserPreferences.dataFlow. Because first() completes after the first emission, each
 * call returns a single value and does not follow later changes.
 */
package app.settings

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.map

internal class StoreSuspendLambda(private val store: UserPreferences) : suspend (CoroutineScope) -> Any? {
    override suspend fun invoke(scope: CoroutineScope): Any? {
        return store.dataStore.data.map {
            // androidId comes from the provider function on each call, not from the stored
            // androidId key.
            UserData(
                paymentStatus = it[store.paymentStatusKey] ?: "",
                isPro = it[store.willRenewKey] ?: false,
                androidId = store.provideAndroidId(),
                userToken = it[store.userTokenKey],
                isFirstLaunch = it[store.isFirstLaunchKey] ?: true,
                referralStatus = it[store.referralStatusKey] ?: "free",
                referralPremiumExpiresAt = it[store.referralPremiumExpiresAtKey] ?: "",
                referralCount = it[store.referralsCountKey] ?: 0,
            )
        }.first()
    }

}
