package app.paywall3

import app.paywall.ShowPaywallOnRestartUseCase

/**
 * Checks if app restart count exceeds the threshold from remote config,
 * and if so and the user is not premium, resets the counter and returns true.
 */
suspend fun thresholdCheck(deps: ShowPaywallOnRestartUseCase): Boolean {
    val preferenceManager = deps.preferenceManager
    val restartsCount = preferenceManager.getRestartsCount()
    val remoteConfigFetcher = deps.firebaseRemoteConfigFetcher
    val appConfig = remoteConfigFetcher.fetchAppConfig()
    // A missing config or threshold gives 0, which disables the check.
    val threshold = appConfig?.paywallRestartPlacementCount ?: 0
    // The comparison is strict, e.g. with threshold 5 the sixth restart triggers.
    if (threshold > 0 && restartsCount > threshold) {
        val repository = deps.profileRepository
        // Premium users keep their count and get false.
        if (repository.preferences.isPremium()) return false
        // The counter is reset only on the path that returns true.
        preferenceManager.updateInt(0)
        return true
    }
    return false
}
