package app.main

import app.data.RestartCheckQuery
import app.ui.dialog.DialogUtils
import kotlinx.coroutines.withContext

/**
 * Queries the repository flag and, if it is set, launches [restartCoroutine].
 */
suspend fun conditionalNavigateCoroutine(viewModel: MainViewModel) {
    val repository = viewModel.repository
    // withContext suspends here until the query finishes in the given context.
    val shouldRestart = withContext(Ga.Q_2.a, RestartCheckQuery(repository, null))
    if (shouldRestart) {
        // restartCoroutine is launched only when the flag is true, and nothing happens otherwise.
        DialogUtils.launchTransform(viewModel, ::restartCoroutine)
    }
}
