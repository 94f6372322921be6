package app.paywall

import app.bralerex.instagram.ProfileRepository
import app.paywall3.thresholdCheck
import app.remoteconfig.RemoteConfigRepository
import app.settings.UserPreferences
import referral.ProfileRepositoryHolder

/**
 * Decides whether this start of the app opens the restart paywall.
 */
class ShowPaywallOnRestartUseCase(
    val preferenceManager: UserPreferences,
    val firebaseRemoteConfigFetcher: RemoteConfigRepository,
    val premiumStatusUseCase: ProfileRepositoryHolder,
    val profileRepository: ProfileRepository,
) {
    /**
     * True when the restarts counted exceed the remote config's threshold and the user is not
     * premium; the count then starts again from 0.
     */
    suspend operator fun invoke(): Boolean = thresholdCheck(this)
}
