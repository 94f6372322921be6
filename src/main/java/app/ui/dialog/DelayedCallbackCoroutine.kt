/*
 * Waits 300 ms and then calls onDismiss, but only if the flag was false before waiting.
 */
package app.ui.dialog

import androidx.compose.runtime.MutableState
import kotlinx.coroutines.delay

private suspend fun DelayedCallbackCoroutine(
    isDismissed: MutableState<Boolean>,
    onDismiss: (() -> Unit)?,
) {
    if (!isDismissed.value) {
        delay(300L)
        onDismiss?.invoke()
    }
}
