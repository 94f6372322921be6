package app.invite

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay
import app.ui.dialog.DialogUtils

class DelayContinuation(private val value: InviteViewModel) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        // Two seconds pass before clearing; cancellation during the wait skips it.
        delay(2000L)
        DialogUtils.launchTransform(value, ReceiveContinuation())
    }
}
