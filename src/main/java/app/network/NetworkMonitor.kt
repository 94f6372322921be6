/*
 * On construction, asks the system for an internet-capable network over Wi-Fi or cellular and
 * registers a ConnectivityCallback for it. Both of that callback's handlers are ConnectivityLambda
 * instances, with index 0 for available and 1 for lost.
 */
package app.network

import android.content.Context
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.net.NetworkRequest
import androidx.core.content.ContextCompat

class NetworkMonitor(
    private val context: Context
) {
    /**
     * The cast throws if getSystemService returns null.
     */
    val connectivityManager =
        ContextCompat.getSystemService(context, ConnectivityManager::class.java) as ConnectivityManager
    val request = NetworkRequest
        .Builder()
        .addCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET)
        .addTransportType(NetworkCapabilities.TRANSPORT_WIFI)
        .addTransportType(NetworkCapabilities.TRANSPORT_CELLULAR)
        .build()

    init {
        connectivityManager.requestNetwork(
            request,
            ConnectivityCallback(
                onAvailable = ConnectivityLambda(this, 0),
                onLost = ConnectivityLambda(this, 1)
            )
        )
    }
}
