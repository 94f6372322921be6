package app.main

import app.account.Profile
import app.settings.IndexedFlow
import app.whatsnew.WhatsNewActionItem
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.map
import profiletypes.ProfileAction

internal suspend fun collectReferralData(viewModel: MainViewModel) {
    val referralRepository = viewModel.deleteReferralStatusUseCase.profileRepository
    val preferences = referralRepository.preferences
    // distinctUntilChanged skips notifying the view model while the action and count pair stays
    // the same, so a profile saved again for another reason shows no second dialog.
    IndexedFlow(preferences.dataStore.data, preferences, 12)
        .map { profile ->
            // The first referral event the backend left on the stored profile, with its count
            val stored = profile as Profile?
            val action = stored?.actions?.firstOrNull { it is ProfileAction && it != ProfileAction.ERROR }
            if (action == null) null else action as ProfileAction to (stored?.referralsCount ?: 0)
        }
        .distinctUntilChanged()
        .map { referral -> referral?.let { (action, count) -> WhatsNewActionItem(action, count) } }
        .collect { referral -> viewModel.onReferralChanged(referral) }
}
