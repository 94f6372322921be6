package app.onboarding

import androidx.lifecycle.ViewModel
import analytics2.AnalyticsEvents
import app.settings.UserPreferences
import org.orbitmvi.orbit.Container
import org.orbitmvi.orbit.ContainerHost
import org.orbitmvi.orbit.viewmodel.container

/**
 * logReferralUseCase and onboardingUseCase share a type, so swapping them at a call site still
 * compiles.
 */
class ReferralViewModel(
    val preferenceManager: UserPreferences,
    val logReferralUseCase: AnalyticsEvents,
    val onboardingUseCase: AnalyticsEvents
) : ViewModel(), ContainerHost<String, Unit> {

    /**
     * The state is the stored referral status, "free" until the preferences are read. Built once
     * during construction; the constructor properties are already set when onCreate runs.
     */
    override val container: Container<String, Unit> = container("free") {
        this@ReferralViewModel.loadReferralCoroutine()
    }

    /**
     * Clears the paying flag and logs the end of onboarding.
     */
    fun onOnboardingFinished() {
        intent { onboardingStartCoroutine() }
    }
}
