/*
 * Wraps a network callback so that onAvailable fires only on the first availability after start or
 * after a loss, while onLost fires on every loss and re-arms it.
 */
package app.network

import android.net.ConnectivityManager
import android.net.Network

class ConnectivityCallback(
    private val onAvailable: (ConnectivityCallback) -> Unit,
    private val onLost: (ConnectivityCallback) -> Unit = EmptyCallback,
) : ConnectivityManager.NetworkCallback() {
    private var available = false

    override fun onAvailable(network: Network) {
        super.onAvailable(network)

        if (available.not()) {
            onAvailable(this)
            available = true;
        }
    }

    override fun onLost(network: Network) {
        super.onLost(network)
        onLost(this)
        available = false
    }
}
