// Stand-in for Firebase, which can't be had here: only the members that the app calls; it does no
// network work.
// Events are only written to the log; the app instance id is a random id made once per process.
package com.google.firebase.analytics

import android.os.Bundle
import android.util.Log
import java.util.UUID

class FirebaseAnalytics private constructor() {
    val firebaseInstanceId: String = UUID.randomUUID().toString()

    @Volatile
    private var userId: String? = null

    fun setUserId(id: String?) {
        userId = id
    }

    fun logEvent(name: String, params: Bundle?) {
        Log.d("FirebaseAnalyticsStandIn", "event $name $params (user id $userId)")
    }

    companion object {
        internal val instance = FirebaseAnalytics()
    }
}
