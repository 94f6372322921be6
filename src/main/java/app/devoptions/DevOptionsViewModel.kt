package app.devoptions

import androidx.lifecycle.ViewModel
import app.bralerex.instagram.ProfileRepository
import app.settings.UserPreferences

/**
 * The view model of the developer options screen, which reads and resets stored flags and counts
 * in [repository].
 */
class DevOptionsViewModel(
    val profileRepository: ProfileRepository,
    val repository: UserPreferences,
) : ViewModel()
