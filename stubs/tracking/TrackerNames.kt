// Stand-in for the app's Amplitude-like analytics tracker client, which can't be had here: only the
// members that the app calls; it sends nothing, events are only written to the log.
package tracking

object TrackerNames {
    private const val DEFAULT_INSTANCE = "default"

    /** The registry key for an instance name: null or blank is the default instance. */
    fun normalize(instanceName: String?): String =
        if (instanceName.isNullOrBlank()) DEFAULT_INSTANCE else instanceName.lowercase()
}
