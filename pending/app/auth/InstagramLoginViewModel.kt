package app.auth

import usecase.InstagramAccountConnector
import analytics.AnalyticsEvent
import androidx.lifecycle.ViewModel
import analytics2.AnalyticsEvents
import qa.c_2
import rb.b_2
import ub.n_2

class InstagramLoginViewModel(
    val source: String,
    val loadAccessTokenUseCase: InstagramAccountConnector,
    val logLoginUseCase: AnalyticsEvents
) : ViewModel(), b_2 {

    val container: n_2 = c_2.t(this, AuthorizationViewState())

    /**
     * Logged once per view model; LogoutAction and InstagramProfileFetcher log the matching end
     * event.
     */
    init {
        logLoginUseCase.analyticsTracker.logEvent(
            AnalyticsEvent("instagram_login_start", mapOf("placement" to source))
        )
    }

    /**
     * Returns the single container created at construction.
     */
    override fun a(): n_2 = container
}
