package profile

import analytics2.AnalyticsEvents
import androidx.lifecycle.ViewModel
import app.cache.ProfileCache
import app.settings.UserPreferences

/**
 * The view model of the user's profile and referral state.
 */
class ProfileViewModel(
    val preferenceManager: UserPreferences,
    val logReferralUseCase: AnalyticsEvents,
    val profileCache: ProfileCache,
) : ViewModel()
