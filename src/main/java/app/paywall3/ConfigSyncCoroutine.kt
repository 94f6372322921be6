package app.paywall3

import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.first
import java.time.LocalDateTime

/**
 * Fetches the app config and waits for its delay. Unless the user is premium,
 * saves the sync time and sets the sync flag if it was never set.
 */
suspend fun syncConfig(deps: ConfigDependencies) {
    val appConfig = deps.remoteConfigFetcher.fetchAppConfig() ?: return
    val delaySeconds = appConfig.timeOfferDelay ?: return

    // Converting to Long before multiplying keeps large values from overflowing Int, e.g. 30
    // seconds becomes 30000 ms.
    val delayMillis = delaySeconds.toLong() * 1000L
    delay(delayMillis)

    // Premium is checked after the delay, so the state is read when the wait ends.
    if (deps.preferenceManager.isPremium()) return
    deps.preferenceManager.saveConfigSyncTime(LocalDateTime.now())
    // Only a never-stored flag is set; a stored false stays false.
    if (deps.preferenceManager.getConfigSyncFlag().first() == null) {
        deps.preferenceManager.saveConfigSyncFlag(true)
    }
}
