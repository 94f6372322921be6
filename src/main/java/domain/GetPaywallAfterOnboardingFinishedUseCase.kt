package domain

import app.settings.IndexedFlow
import app.settings.UserPreferences
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.map

/**
 * The paywall to open once onboarding is over. syncConfig sets the special-offer flag after the
 * remote config's delay for a user who is not premium; the paywall screen sets it back to false.
 */
class GetPaywallAfterOnboardingFinishedUseCase(val preferenceManager: UserPreferences) {

    /**
     * Emits the special-offer timer paywall route while the flag is true, and null while it is
     * false or was never set.
     */
    @Suppress("UNCHECKED_CAST")
    operator fun invoke(): Flow<String?> =
        // Index 16 reads specialOfferShownAfterOnboardingKey.
        (IndexedFlow(preferenceManager.dataStore.data, preferenceManager, 16) as Flow<Boolean?>)
            .map { shouldShow -> if (shouldShow == true) "paywall/paywall_place=SPECIAL_OFFER_TIMER" else null }
            .distinctUntilChanged()
}
