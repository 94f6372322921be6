package app.onboarding

import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.map

/**
 * Keeps the state on the stored referral status for as long as the collection runs.
 */
suspend fun ReferralViewModel.loadReferralCoroutine() {
    val dataFlow = preferenceManager.dataFlow()
    // Each change of the status replaces the state; other preference changes are skipped.
    dataFlow.map { it.referralStatus }.distinctUntilChanged().collect { status ->
        intent { reduce { status } }
    }
}
