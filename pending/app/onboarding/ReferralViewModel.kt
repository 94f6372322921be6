package app.onboarding

import app.layout.ActionLambda2
import androidx.lifecycle.k0_2
import analytics2.AnalyticsEvents
import app.settings.UserPreferences
import host.StateHost
import qa.c_2
import store.UiStateFlow

/**
 * logReferralUseCase and onboardingUseCase share a type, so swapping them at a call site still
 * compiles.
 */
class ReferralViewModel(
    val preferenceManager: UserPreferences,
    val logReferralUseCase: AnalyticsEvents,
    val onboardingUseCase: AnalyticsEvents
) : k0_2(), StateHost {

    /**
     * Built once during construction. The constructor properties are already set when this is
     * passed in.
     */
    override val state: UiStateFlow = c_2.t(
        this,
        InitialStateLambda(0),
        ActionLambda2(13, this),
        2
    )
}
