// Stand-in for the Intercom support-chat SDK, which can't be had here: only the members that the app
// calls; it does no network work and shows nothing.
package io.intercom.android.sdk

import android.app.Application
import io.intercom.android.sdk.identity.Registration

class Intercom private constructor(private val apiKey: String, private val appId: String) {
    enum class Visibility { VISIBLE, GONE }

    @Volatile
    private var launcherVisibility = Visibility.VISIBLE

    @Volatile
    private var inAppMessageVisibility = Visibility.VISIBLE

    @Volatile
    private var registration: Registration? = null

    @Volatile
    private var userAttributes: UserAttributes? = null

    fun setLauncherVisibility(visibility: Visibility) {
        launcherVisibility = visibility
    }

    fun setInAppMessageVisibility(visibility: Visibility) {
        inAppMessageVisibility = visibility
    }

    fun loginIdentifiedUser(registration: Registration) {
        this.registration = registration
    }

    fun updateUser(userAttributes: UserAttributes) {
        this.userAttributes = userAttributes
    }

    /** No push message from Intercom can have arrived, so there is nothing to open. */
    fun handlePushMessage() {
    }

    companion object {
        @Volatile
        private var client: Intercom? = null

        @JvmStatic
        fun initialize(application: Application, apiKey: String, appId: String) {
            // The application argument is ignored here; the real SDK uses it to set itself up.
            client = Intercom(apiKey, appId)
        }

        /** The client made by initialize, which must be called first. */
        @JvmStatic
        fun client(): Intercom =
            client ?: throw IllegalStateException("Intercom.initialize must be called before Intercom.client()")
    }
}
