/*
 * An Orbit ViewModel for Instagram login whose container starts from the default authorize-URL
 * state. Building it sends an instagram_login_start analytics event tagged with the source as
 * placement. InstagramProfileFetcher and LogoutAction use its use cases and source to log the end
 * of login and to post NavigateBack.
 */
package app.auth

import usecase.InstagramAccountConnector
import app.analytics.events.AnalyticsEvent2
import androidx.lifecycle.ViewModel
import analytics2.AnalyticsEvents
import org.orbitmvi.orbit.Container
import org.orbitmvi.orbit.ContainerHost
import org.orbitmvi.orbit.viewmodel.container

class InstagramLoginViewModel(
    val source: String,
    val loadAccessTokenUseCase: InstagramAccountConnector,
    val logLoginUseCase: AnalyticsEvents
) : ViewModel(), ContainerHost<AuthorizationViewState, AuthorizationSideEffect> {

    /**
     * Built by the activity component's assisted factory for the route's source.
     */
    fun interface Factory {
        fun create(source: String): InstagramLoginViewModel
    }

    override val container: Container<AuthorizationViewState, AuthorizationSideEffect> = container(AuthorizationViewState())

    /**
     * Runs once per ViewModel instance, so each instance sends exactly one start event.
     */
    init {
        logLoginUseCase.analyticsSender.sendEvent(
            AnalyticsEvent2("instagram_login_start", mapOf("placement" to source))
        )
    }
}
