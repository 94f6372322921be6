package app.ui.compose2

import androidx.compose.runtime.mutableStateOf
import kotlinx.coroutines.delay

/** Shows a value for two seconds, then clears it. */
internal class DelayedResetController {
    val state = mutableStateOf<NotificationBarData?>(null)

    /**
     * If the coroutine is cancelled during the delay, the value stays set instead of clearing.
     */
    suspend fun setValueThenReset(value: NotificationBarData?) { state.value = value; delay(2000L); state.value = null }
}
