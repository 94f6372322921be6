/*
 * Works as a no-argument handler that, depending on kind, emits either a feed task or a paywall
 * task through the view model.
 */
package app.ui

import app.ui.dialog.DialogUtils

class FeedNavigation(private val viewModel: HomeViewModel, private val kind: Int) : () -> Unit {
    override fun invoke() {
        when (kind) {
            0 -> DialogUtils.emitTransformation(viewModel, FeedIntentTask(2))
            // пейвол для места TIKTOK
            else -> DialogUtils.emitTransformation(viewModel, PaywallIntentTask())
        }
    }
}
