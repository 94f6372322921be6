package app.paywall3

import app.remoteconfig.RemoteConfigRepository
import app.settings.UserPreferences
import kotlinx.coroutines.CoroutineScope

/** Dependencies for syncConfig() */
class ConfigDependencies(
    val preferenceManager: UserPreferences,
    val scope: CoroutineScope,
    val remoteConfigFetcher: RemoteConfigRepository
)
