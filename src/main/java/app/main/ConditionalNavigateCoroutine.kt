package app.main

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * Queries the repository flag and, if it is set, launches [restartCoroutine].
 */
suspend fun conditionalNavigateCoroutine(viewModel: MainViewModel) {
    val repository = viewModel.showPaywallOnRestartUseCase
    // withContext suspends here until the query finishes in the given context.
    val shouldRestart = withContext(Dispatchers.IO) { repository() }
    if (shouldRestart) {
        // restartCoroutine is launched only when the flag is true, and nothing happens otherwise.
        viewModel.intent { restartCoroutine(this) }
    }
}
