package app.intercom

import app.templates.ActionCallback
import app.network.ConnectivityCallback

suspend fun setupIntercomSuspend(repository: ProfileSyncer, dataSource: ConnectivityCallback) {

    // The outcome goes to the ActionCallback; nothing is returned here.
    repository.refreshProfile(
        ActionCallback(repository, 14, dataSource)
    )
}
