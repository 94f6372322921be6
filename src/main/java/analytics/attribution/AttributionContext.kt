package analytics.attribution

import app.multi.MultiUseHolder
import app.settings.UserPreferences
import kotlinx.coroutines.CoroutineScope

/**
 * Holds the scope, preferences and referrer holder shared by DeepLinkHandler and
 * SyncReferrerAction.
 */
internal class AttributionContext(
    scope: CoroutineScope,
    preferenceManager: UserPreferences,
    setReferrerUseCase: MultiUseHolder
) {
    val scope: CoroutineScope
    val preferenceManager: UserPreferences
    val setReferrerUseCase: MultiUseHolder

    init {
        this.scope = scope
        this.preferenceManager = preferenceManager
        this.setReferrerUseCase = setReferrerUseCase
    }
}
