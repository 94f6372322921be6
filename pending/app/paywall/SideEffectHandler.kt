package app.paywall

import androidx.compose.ui.platform.ClipboardManager
import app.ui.DispatchLambda
import app.ui.compose2.DelayedResetController
import kotlinx.coroutines.launch

class SideEffectHandler(
    private val scope: La.e_2,
    private val vibration: p0.a_2,
    private val onClose: DispatchLambda,
    private val notificationBarState: DelayedResetController,
    private val clipboardManager: ClipboardManager
) : suspend (PaywallSideEffect) -> Unit {
    override suspend fun invoke(sideEffect: PaywallSideEffect) {
        val onCopyToBuffer = SwitchLambda(0, clipboardManager)

        // Only the vibrate, close and ProfileRepository effects are acted on. Every other effect
        // is ignored.
        when {
            sideEffect == BasicSideEffect.VIBRATE -> {
                (vibration as p0.b_2).a(9)
            }

            sideEffect == BasicSideEffect.CLOSE -> {
                onClose.invoke()
            }

            sideEffect is ProfileRepository -> {
                // The work is launched in scope, so invoke returns without waiting for it.
                scope.launch(block = SyncSuspendLambda(notificationBarState, sideEffect, null))
            }
        }
    }
}
