// Stand-in for the app's Amplitude-like analytics tracker client, which can't be had here: only the
// members that the app calls; it sends nothing, events are only written to the log.
package tracking

/** The shared trackers by normalized instance name; callers lock TrackerRegistry's class to use it. */
object TrackerRegistry {
    val instances: MutableMap<String, Tracker> = HashMap()
}
