package analytics.attribution

import app.settings.IndexedFlow
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.withContext
import referral.SetReferrerCoroutine

internal class SyncReferrerAction(private val deps: AttributionContext) {
    /**
     * This suspends while the combined flows are collected. Each emission passes the latest value
     * of both flows to the collector.
     */
    suspend fun invoke() {
        // distinctUntilChanged on both inputs means the collector runs only when a mapped value
        // actually changes.
        val freshInstallFlow =
            deps.preferenceManager.dataFlow().map { it.userToken }.distinctUntilChanged()
        val preferences = deps.preferenceManager
        val preferencesFlow =
            IndexedFlow(preferences.dataStore.data, preferences, 15).distinctUntilChanged()

        // Combine both flows and feed the latest values to the collector
        combine(freshInstallFlow, preferencesFlow) { userToken, referrerId ->
            // The referrer id, only once the profile has a token and both are non-blank
            (referrerId as String?).takeIf { !it.isNullOrBlank() && !userToken.isNullOrBlank() }
        }.collect { referrer ->
            // A null referrer is skipped; otherwise the next value waits until the referrer is
            // stored on Dispatchers.IO.
            if (referrer != null) {
                withContext(Dispatchers.IO) {
                    SetReferrerCoroutine(deps.setReferrerUseCase, referrer).invoke()
                }
            }
        }
    }
}
