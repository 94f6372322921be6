/*
 * Holds only the view model; each call builds a new LogState from it with code 1 and passes it to
 * DialogUtils with the origin.
 */
package app.main

import app.mvi.IntentSyntax
import app.ui.dialog.DialogUtils

/**
 * Suspend lambda: collectWith(origin, LogState(viewModel, 1)).
 */
class FlowCollectCoroutine2(
    val viewModel: MainViewModel,
) : suspend (IntentSyntax) -> Unit {

    override suspend fun invoke(origin: IntentSyntax) {
        val lambda = LogState(viewModel, 1)
        DialogUtils.collectWith(origin, lambda)
    }
}
