package app.paywall3

import app.bralerex.instagram.ProfileRepository
import app.remoteconfig.RemoteConfigRepository
import app.settings.UserPreferences
import app.util2.PolymorphicHolder

/**
 * Checks if app restart count exceeds the threshold from remote config,
 * and if so and the user is not premium, resets the counter and returns true.
 */
suspend fun thresholdCheck(deps: PolymorphicHolder): Boolean {
    val preferenceManager = deps.primary as UserPreferences
    val restartsCount = preferenceManager.getRestartsCount()
    val remoteConfigFetcher = deps.secondary as RemoteConfigRepository
    val appConfig = remoteConfigFetcher.fetchAppConfig()
    // A missing config or threshold gives 0, which disables the check.
    val threshold = appConfig?.threshold ?: 0
    // The comparison is strict, e.g. with threshold 5 the sixth restart triggers.
    if (threshold > 0 && restartsCount > threshold) {
        val repository = deps.tertiary as ProfileRepository
        // Premium users keep their count and get false.
        if (repository.preferences.isPremium()) return false
        // The counter is reset only on the path that returns true.
        preferenceManager.updateInt(0)
        return true
    }
    return false
}
