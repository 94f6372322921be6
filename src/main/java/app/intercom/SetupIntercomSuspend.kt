package app.intercom

import app.network.ConnectivityCallback

suspend fun setupIntercomSuspend(repository: ProfileSyncer, dataSource: ConnectivityCallback) {

    // Once the profile is loaded, the network callback is unregistered, so a later connection
    // does not load it again; nothing is returned here.
    repository.refreshProfile {
        repository.networkManager.connectivityManager.unregisterNetworkCallback(dataSource)
    }
}
