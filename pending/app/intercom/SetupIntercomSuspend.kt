package app.intercom

import app.callback.ActionCallback
import app.network.ConnectivityCallback

suspend fun setupIntercomSuspend(repository: ProfileSyncer, dataSource: ConnectivityCallback) {

    // The outcome goes to the ActionCallback; nothing is returned here.
    repository.refreshProfile(
        ActionCallback(repository, 14, dataSource)
    )
}
