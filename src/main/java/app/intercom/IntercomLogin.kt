/*
 * Logs a user into the Intercom SDK, then attaches custom attributes to that user. The id comes
 * from the argument or, when that is null, from the first value of a preferences flow. The
 * launcher and in-app messages are hidden before login, and the attributes are sent only after
 * loginIdentifiedUser has been called.
 */
package app.intercom

import app.settings.IndexedFlow
import app.settings.UserPreferences
import io.intercom.android.sdk.Intercom
import io.intercom.android.sdk.UserAttributes
import io.intercom.android.sdk.identity.Registration
import kotlinx.coroutines.flow.first

class IntercomLogin(
    private val preferences: UserPreferences,
) {
    suspend fun loginUser(
        userId: String?,
        jwtToken: String?,
    ) {
        val versionName = "8.4"
        // When userId is null, first() suspends until the preferences flow emits, and the emitted
        // value is cast to a nullable String.
        val id = userId ?: IndexedFlow(preferences.dataStore.data, preferences, 13).first() as String?

        Intercom.client().apply {
            this.setLauncherVisibility(Intercom.Visibility.GONE)
            this.setInAppMessageVisibility(Intercom.Visibility.GONE)
            val registration = Registration.create().apply { withUserId(id) }
            loginIdentifiedUser(registration)
        }

        val userAttributes =
            UserAttributes
                .Builder()
                .withCustomAttribute("token", jwtToken)
                .withCustomAttribute("user_id", userId)
                .withCustomAttribute("app_version", versionName)
                .build()
        Intercom.client().updateUser(userAttributes)
    }
}
