package app.captions2

import coroutines.CoroutineHelper
import kotlinx.coroutines.CoroutineScope
import app.ui.dialog.DialogUtils

public suspend fun CoroutineScope.delayedNavigate(viewModel: CaptionsViewModel) {
    // Waits 2000 ms, then hides the message through mode 3.
    CoroutineHelper.delay(2000L);
    DialogUtils.launchTransform(viewModel, ::sendEventEBeta);
}
