/*
 * Waits two seconds, then dispatches an intent that hides the notification bar.
 */
package app.captions2

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay

public suspend fun CoroutineScope.delayedNavigate(viewModel: CaptionsViewModel) {
    delay(2000L);
    viewModel.intent { sendEventEBeta(this) };
}
