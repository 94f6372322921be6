/*
 * Bundles the coroutine scope, the preferences store and the referrer use-case pair that
 * DeepLinkHandler and SyncReferrerAction share, so each takes one constructor argument instead of
 * three.
 */
package analytics.attribution

import app.bralerex.instagram.ProfileRepository
import app.settings.UserPreferences
import kotlinx.coroutines.CoroutineScope

class AttributionContext(
    scope: CoroutineScope,
    preferenceManager: UserPreferences,
    setReferrerUseCase: Pair<ProfileRepository, UserPreferences>
) {
    val scope: CoroutineScope
    val preferenceManager: UserPreferences
    val setReferrerUseCase: Pair<ProfileRepository, UserPreferences>

    init {
        this.scope = scope
        this.preferenceManager = preferenceManager
        this.setReferrerUseCase = setReferrerUseCase
    }
}
