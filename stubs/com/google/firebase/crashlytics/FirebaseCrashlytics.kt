// Stand-in for Firebase, which can't be had here: only the members that the app calls; it does no
// network work.
// Recorded exceptions are only written to the log.
package com.google.firebase.crashlytics

import android.util.Log

class FirebaseCrashlytics private constructor() {
    @Volatile
    private var userId: String? = null

    fun setUserId(id: String) {
        userId = id
    }

    fun recordException(throwable: Throwable) {
        Log.w("FirebaseCrashlyticsStandIn", "non-fatal exception (user id $userId)", throwable)
    }

    companion object {
        private val instance = FirebaseCrashlytics()

        @JvmStatic
        fun getInstance(): FirebaseCrashlytics = instance
    }
}
