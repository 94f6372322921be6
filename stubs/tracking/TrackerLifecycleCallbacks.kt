// Stand-in for the app's Amplitude-like analytics tracker client, which can't be had here: only the
// members that the app calls; it sends nothing, events are only written to the log.
package tracking

import android.app.Activity
import android.app.Application
import android.os.Bundle

/** Tells the tracker when the app comes to the foreground and leaves it. */
class TrackerLifecycleCallbacks : Application.ActivityLifecycleCallbacks {
    var tracker: Tracker? = null

    override fun onActivityResumed(activity: Activity) {
        tracker?.inForeground = true
    }

    override fun onActivityPaused(activity: Activity) {
        tracker?.inForeground = false
    }

    override fun onActivityCreated(activity: Activity, savedInstanceState: Bundle?) {}

    override fun onActivityStarted(activity: Activity) {}

    override fun onActivityStopped(activity: Activity) {}

    override fun onActivitySaveInstanceState(activity: Activity, outState: Bundle) {}

    override fun onActivityDestroyed(activity: Activity) {}
}
