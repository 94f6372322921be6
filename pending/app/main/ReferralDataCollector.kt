package app.main

import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.map
import app.settings.UserPreferences

internal suspend fun collectReferralData(viewModel: MainViewModel) {
    val referralRepository = viewModel.referralRepository
    val preferences = referralRepository.preferences as UserPreferences
    // The first distinctUntilChanged skips resolving an unchanged code and status pair. The second
    // skips notifying the view model when the resolved result repeats.
    combine(preferences.referralCode, preferences.referralStatus) { code, status -> code to status }
        .distinctUntilChanged()
        .map { referral -> referralRepository.resolveReferral(referral) }
        .distinctUntilChanged()
        .collect { referral -> viewModel.onReferralChanged(referral) }
}
