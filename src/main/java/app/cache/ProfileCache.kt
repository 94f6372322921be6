package app.cache

import app.account.Profile
import app.analytics.events.AnalyticsIdentity
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow

/**
 * Holds the profile in memory for the app's lifetime, so the request headers and the screens read
 * it without going to the data store.
 */
class ProfileCache {
    /**
     * The profile last loaded or saved; null until the first one is. Read from OkHttp's threads by
     * the header interceptor.
     */
    @Volatile
    var profile: Profile? = null

    /**
     * The analytics ids, set once the analytics SDKs are set up; null until then.
     */
    val identityState = MutableStateFlow<AnalyticsIdentity?>(null)

    /**
     * Read-only view of [identityState], for those that wait for the ids.
     */
    val analyticsHub: StateFlow<AnalyticsIdentity?> get() = identityState
}
