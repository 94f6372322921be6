package app.network

/**
 * Index 0 is wired as onAvailable and index 1 as onLost; both branches do nothing.
 */
class ConnectivityLambda(
    private val monitor: NetworkMonitor,
    private val index: Int,
) : (ConnectivityCallback) -> Unit {
    override fun invoke(callback: ConnectivityCallback) {
        // The monitor does not react to either network event.
        when (index) {
            0 -> Unit
            else -> Unit
        }
    }
}
