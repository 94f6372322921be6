/*
 * Loads four stored values side by side into an Orbit state when the container starts, lets the
 * screen change that state through intents, and writes it back only when onSave runs.
 * resetOnboarding does not touch the state: it writes the flag directly and then asks for the app
 * to exit. The first-launch flag is stored inverted: true in storage becomes isOnboardingFinished
 * false in the state, and onSave inverts it back.
 */
package app.devoptions

import androidx.datastore.preferences.core.edit
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.bralerex.instagram.ProfileRepository
import app.settings.UserPreferences
import kotlinx.coroutines.async
import kotlinx.coroutines.launch
import org.orbitmvi.orbit.ContainerHost
import org.orbitmvi.orbit.viewmodel.container

/**
 * The view model of the developer options screen, which reads and resets stored flags and counts
 * in [repository].
 *
 * The recovered screen also has an "Is premium" switch; its change is not taken here and nothing
 * is saved from it, so the screen shows the stored premium flag only.
 */
class DevOptionsViewModel(
    val profileRepository: ProfileRepository,
    val repository: UserPreferences,
) : ViewModel(), ContainerHost<DevOptionsViewState, DevOptionsEvent> {

    /** The stored values are loaded side by side when the container is created. */
    override val container = container<DevOptionsViewState, DevOptionsEvent>(
        initialState = DevOptionsViewState(false, false, null, ""),
        onCreate = {
            val isPremium = viewModelScope.async(block = LoadFlagCoroutine(this@DevOptionsViewModel))
            val isFirstLaunch = viewModelScope.async(block = LoadDataCoroutine(this@DevOptionsViewModel))
            val lastShown = viewModelScope.async(block = LoadStateCoroutine(this@DevOptionsViewModel))
            val restartsCount = viewModelScope.async(block = LoadCountCoroutine(this@DevOptionsViewModel))
            // An unset first-launch flag counts as a first launch, so the onboarding is not finished.
            val state = DevOptionsViewState(
                isPremium.await() as Boolean,
                !(isFirstLaunch.await() as Boolean),
                lastShown.await() as String?,
                restartsCount.await(),
            )
            reduce { state }
        }
    )

    /** Marks the onboarding as not passed and closes the app, so that its next start shows it. */
    fun resetOnboarding() {
        // The write and the side effect run one after the other in the same coroutine, so exitApp
        // is posted only after DataStore's edit has returned with the flag stored.
        viewModelScope.launch {
            repository.dataStore.edit { it[repository.isFirstLaunchKey] = true }
            intent { postSideEffect(DevOptionsEvents.exitApp) }
        }
    }

    fun onOnboardingPassedChanged(passed: Boolean) {
        intent { ReduceFlagCoroutine(passed)(this) }
    }

    /** The text is kept as typed; only a number is saved. */
    fun onPaywallRestartCount(count: String) {
        intent { ReduceLastShownCoroutine(count)(this) }
    }

    fun onNewLastShownVersion(version: String) {
        intent { ReduceRestartsCoroutine(version)(this) }
    }

    /**
     * Stores the onboarding flag, the last shown "Whats new" version and the paywall restarts
     * count as shown, then leaves the screen. A count that is not a number is not saved.
     */
    fun onSave() {
        viewModelScope.launch {
            // This takes a single snapshot of the state, so an intent that changes it after this
            // point is not part of this save. For example, isOnboardingFinished true is written as
            // isFirstLaunchKey false.
            val state = container.stateFlow.value
            repository.dataStore.edit { it[repository.isFirstLaunchKey] = !state.isOnboardingFinished }
            // A null version leaves the stored value as it is. An empty string is not null, so it
            // is written.
            state.lastShownWhatsNewVersion?.let { repository.updateString(it) }
            // "12" stores 12. "", "1.5" or a number beyond the Int range give null, so the stored
            // count keeps its old value.
            state.paywallRestartCount.toIntOrNull()?.let { repository.updateInt(it) }
            intent { postSideEffect(DevOptionsEvents.navigateBack) }
        }
    }
}
