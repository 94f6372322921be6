// Stand-in for Firebase, which can't be had here: only the members that the app calls; it does no
// network work. Values come only from the defaults that the app sets (an XML resource of
// <entry><key/><value/></entry> pairs); a key without a default reads as "". A fetch completes with
// nothing new, so activating changes nothing.
package com.google.firebase.remoteconfig

import android.app.ActivityThread
import android.content.Context
import com.google.android.gms.tasks.Task
import com.google.android.gms.tasks.Tasks
import org.xmlpull.v1.XmlPullParser

class FirebaseRemoteConfig private constructor() {
    private val defaults = HashMap<String, String>()

    @Volatile
    private var settings: FirebaseRemoteConfigSettings? = null

    /** The active value for key, or "" when there is none. */
    @Synchronized
    fun getString(key: String): String = defaults[key] ?: ""

    /** Sets defaults from a map, as the app's XML defaults are set (a key's value as its string). */
    fun setDefaultsAsync(defaults: Map<String, Any>): Task<Void> {
        synchronized(this) { defaults.forEach { (key, value) -> this.defaults[key] = value.toString() } }
        return Tasks.forResult(null)
    }

    /** Reads the defaults from an XML resource of the application (the default Firebase app). */
    fun setDefaultsAsync(resourceId: Int): Task<Void> {
        return try {
            // The application comes from a hidden platform call, where Firebase uses the context
            // of its default app.
            val context: Context = ActivityThread.currentApplication()
                ?: throw IllegalStateException("no application to read the defaults resource from")
            val read = readDefaults(context, resourceId)
            synchronized(this) { defaults.putAll(read) }
            Tasks.forResult(null)
        } catch (e: Exception) {
            Tasks.forException(e)
        }
    }

    /**
     * The interval is ignored; Firebase fetches only when its cached values are older than the
     * interval.
     */
    fun fetch(minimumFetchIntervalInSeconds: Long): Task<Void> = Tasks.forResult(null)

    /** Nothing was fetched, so nothing new is activated. */
    fun activate(): Task<Boolean> = Tasks.forResult(false)

    fun fetchAndActivate(): Task<Boolean> = Tasks.forResult(false)

    fun setConfigSettingsAsync(settings: FirebaseRemoteConfigSettings): Task<Void> {
        // Kept but never read; Firebase applies the settings' fetch timeout and minimum fetch
        // interval.
        this.settings = settings
        return Tasks.forResult(null)
    }

    private fun readDefaults(context: Context, resourceId: Int): Map<String, String> {
        val result = HashMap<String, String>()
        context.resources.getXml(resourceId).use { parser ->
            var tag: String? = null
            var key: String? = null
            var value: String? = null
            var event = parser.eventType
            while (event != XmlPullParser.END_DOCUMENT) {
                when (event) {
                    XmlPullParser.START_TAG -> tag = parser.name
                    XmlPullParser.TEXT -> when (tag) {
                        "key" -> key = parser.text
                        "value" -> value = parser.text
                    }
                    XmlPullParser.END_TAG -> {
                        if (parser.name == "entry") {
                            if (key != null) result[key] = value ?: ""
                            key = null
                            value = null
                        }
                        tag = null
                    }
                }
                event = parser.next()
            }
        }
        return result
    }

    companion object {
        private val instance = FirebaseRemoteConfig()

        @JvmStatic
        fun getInstance(): FirebaseRemoteConfig = instance
    }
}
