/*
 * Simulates a tap on a TouchHandle by running its listener, emitting a press at the zero offset,
 * calling onTap and then emitting the release.
 */
package app.ui.dialog

import app.geometry.DistanceVector
import androidx.compose.foundation.interaction.PressInteraction.Press
import androidx.compose.foundation.interaction.PressInteraction.Release

class TapCallbackCoroutine(
    private val handle: TouchHandle,
    private val onTap: () -> Unit
) {
    suspend operator fun invoke() {
        val p = Press(DistanceVector.ZERO)
        handle.onInteractionListener()
        // With no interaction source set, both emissions are skipped, but the listener and onTap
        // still run.
        handle.interactionSource?.let {
            it.emit(p)
        }
        onTap()
        handle.interactionSource?.let {
            // The release wraps the same Press instance, so collectors can pair it with the
            // earlier press.
            it.emit(Release(p))
        }
    }
}
