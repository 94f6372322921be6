// Stand-in for the Intercom support-chat SDK, which can't be had here: only the members that the app
// calls; it does no network work and shows nothing.
package io.intercom.android.sdk.identity

/** Identifies the user to log in. */
class Registration private constructor() {
    private var userId: String? = null

    fun withUserId(userId: String?): Registration {
        this.userId = userId
        return this
    }

    companion object {
        @JvmStatic
        fun create(): Registration = Registration()
    }
}
