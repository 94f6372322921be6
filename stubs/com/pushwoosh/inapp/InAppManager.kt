// Stand-in for the Pushwoosh push SDK, which can't be had here: only the members that the app calls;
// it does no network work.
package com.pushwoosh.inapp

import android.util.Log
import com.pushwoosh.tags.TagsBundle

class InAppManager private constructor() {

    /** The event is only written to the log: there are no in-app messages to trigger. */
    fun postEvent(event: String, attributes: TagsBundle?) {
        Log.d("PushwooshStandIn", "event $event $attributes")
    }

    companion object {
        private val instance = InAppManager()

        @JvmStatic
        fun getInstance(): InAppManager = instance
    }
}
