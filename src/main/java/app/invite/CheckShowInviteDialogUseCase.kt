/*
 * Keeps the paywall show count in the preferences DataStore: check raises it, and observe compares
 * every stored count with the referral config's threshold, asked for again with each count. Only
 * changes of the resulting Boolean reach collectors.
 */
package app.invite

import androidx.datastore.preferences.core.edit
import app.remoteconfig.RemoteConfigRepository
import app.settings.IndexedFlow
import app.settings.UserPreferences
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.map

/**
 * Counts the times a user without premium meets the paywall, and tells when the invite dialog is
 * due instead: once the count reaches the referral config's referralPopupShowAfterAttemptCount.
 */
class CheckShowInviteDialogUseCase(
    val preferenceManager: UserPreferences,
    val remoteConfigFetcher: RemoteConfigRepository,
) {
    /**
     * Whether the invite dialog is due. Without a referral config the threshold is never reached.
     */
    @Suppress("UNCHECKED_CAST")
    fun observe(): Flow<Boolean> =
        // Index 11 reads the paywall show count, 0 when unset.
        (IndexedFlow(preferenceManager.dataStore.data, preferenceManager, 11) as Flow<Int>)
            .map { count ->
                val threshold = remoteConfigFetcher.fetchReferralConfig()?.referralPopupShowAfterAttemptCount ?: Int.MAX_VALUE
                // With a threshold of 3, counts 0 to 2 give false and 3 onward true.
                count >= threshold
            }
            .distinctUntilChanged()

    /**
     * Counts one more attempt.
     */
    suspend fun check() {
        preferenceManager.dataStore.edit {
            // Read and write happen in one edit transaction, so concurrent calls each add their
            // count; an unset key counts from 0.
            it[preferenceManager.paywallShowCountKey] = (it[preferenceManager.paywallShowCountKey] ?: 0) + 1
        }
    }
}
