// Stand-in for the app's Amplitude-like analytics tracker client, which can't be had here: only the
// members that the app calls; it sends nothing, events are only written to the log.
package tracking

import android.content.Context
import android.util.Log
import org.json.JSONObject

class Tracker(val instanceName: String) {
    private var context: Context? = null
    private var userId: String? = null

    /** Set once TrackerLifecycleCallbacks are registered for this tracker. */
    var foregroundTrackingEnabled = false

    /** Whether an activity of the app is resumed, as told by TrackerLifecycleCallbacks. */
    @Volatile
    internal var inForeground = false

    @Synchronized
    fun initialize(context: Context, userId: String?): Tracker {
        this.context = context.applicationContext ?: context
        this.userId = userId
        return this
    }

    /** Whether methodName may be called: only after initialize. */
    @Synchronized
    fun isReadyFor(methodName: String): Boolean {
        if (context != null) return true
        Log.e(TAG, "$methodName called before initialize on tracker $instanceName")
        return false
    }

    fun logEvent(eventType: String, eventProperties: JSONObject?) {
        if (!isReadyFor("logEvent()")) return
        Log.d(TAG, "event $eventType $eventProperties (user id $userId, foreground $inForeground)")
    }

    private companion object {
        const val TAG = "TrackerStandIn"
    }
}
