/*
 * Turns paywall side effects into UI actions: a haptic tick for vibrate, the close callback for
 * close, and a show-then-reset of the notification bar. The notification bar work is launched in
 * the given scope.
 */
package app.paywall

import androidx.compose.ui.hapticfeedback.HapticFeedback
import androidx.compose.ui.hapticfeedback.HapticFeedbackType
import androidx.compose.ui.platform.ClipboardManager
import app.ui.compose2.DelayedResetController
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

internal class SideEffectHandler(
    private val scope: CoroutineScope,
    private val vibration: HapticFeedback,
    private val onClose: () -> Unit,
    private val notificationBarState: DelayedResetController,
    private val clipboardManager: ClipboardManager
) : suspend (PaywallSideEffect) -> Unit {
    override suspend fun invoke(sideEffect: PaywallSideEffect) {
        // Only the vibrate, close and notification bar effects are acted on. Every other effect
        // is ignored.
        when {
            // The two fixed effects are matched by equality, while notification bar effects are
            // matched by type because they carry data.
            sideEffect == BasicSideEffect.VIBRATE -> {
                vibration.performHapticFeedback(HapticFeedbackType.TextHandleMove)
            }

            sideEffect == BasicSideEffect.CLOSE -> {
                onClose.invoke()
            }

            sideEffect is NotificationBarState -> {
                // Launching instead of calling directly lets invoke return at once rather than
                // suspend through setValueThenReset. That work is cancelled along with the scope.
                scope.launch { notificationBarState.setValueThenReset(sideEffect.notificationBarData) }
            }
        }
    }
}
