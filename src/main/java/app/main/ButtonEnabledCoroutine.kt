package app.main

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import app.navigation.MainDestination
import app.navigation.NavigationDestination
import kotlinx.coroutines.delay

class ButtonEnabledCoroutine(
    val buttonEnabled: MutableState<Boolean>,
    val navigationDestination: State<NavigationDestination>
) {
    // Enables the button only on the start destination, after a short delay
    suspend operator fun invoke() {
        // The destination is read only once, before the wait. Off Home the button is
        // disabled at once, with no delay.
        val enabled = if (navigationDestination.value != MainDestination.Home) {
            false
        } else {
            // The delay can be cancelled. If the caller is cancelled here, buttonEnabled is left
            // unchanged.
            delay(200L)
            true
        }
        buttonEnabled.value = enabled
    }
}
