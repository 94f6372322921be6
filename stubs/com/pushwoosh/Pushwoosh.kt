// Stand-in for the Pushwoosh push SDK, which can't be had here: only the members that the app calls;
// it does no network work.
// Registration can't reach the push service, so it always answers with an error; the hardware id is
// a random id made once per process.
package com.pushwoosh

import com.pushwoosh.exception.PushwooshException
import com.pushwoosh.function.Callback
import com.pushwoosh.function.Result
import java.util.UUID

class Pushwoosh private constructor() {
    /** The device's hardware id. */
    val hwid: String = UUID.randomUUID().toString()

    @Volatile
    private var userId: String? = null

    fun setUserId(userId: String) {
        // Only stored, never read; the real SDK sends it to its service to link device and user.
        this.userId = userId
    }

    /** Answers the callback at once, on the calling thread, with an error and no push token. */
    fun registerForPushNotifications(callback: Callback<String, PushwooshException>?) {
        callback?.process(
            Result(null, PushwooshException("push registration is unavailable: the stand-in has no push service"))
        )
    }

    companion object {
        private val instance = Pushwoosh()

        @JvmStatic
        fun getInstance(): Pushwoosh = instance
    }
}
