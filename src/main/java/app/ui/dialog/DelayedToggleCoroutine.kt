package app.ui.dialog

import androidx.compose.runtime.MutableState
import kotlinx.coroutines.delay

// Shows the dialog before animating it in, and animates it out before removing it.
private suspend fun DelayedToggleCoroutine(
    isVisible: Boolean,
    renderer: MutableState<Boolean>,
    isPopup: MutableState<Boolean>,
) {
    if (!isVisible) {
        isPopup.value = false
        // The 300 ms wait must cover the exit animation, or content vanishes before it ends.
        delay(300L)
        renderer.value = false
    } else {
        renderer.value = true
        delay(300L)
        isPopup.value = true
    }
}
