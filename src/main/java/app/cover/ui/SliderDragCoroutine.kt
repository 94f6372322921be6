/*
 * Handles one press on the slider. It stores in offsetState the distance from the thumb offset in
 * valueState to the press x, measured from the right edge when reversed, and resets it to zero if
 * the press is cancelled.
 */
package app.cover.ui

import androidx.compose.foundation.gestures.GestureCancellationException
import androidx.compose.foundation.gestures.PressGestureScope
import androidx.compose.runtime.MutableState
import androidx.compose.ui.geometry.Offset

suspend fun PressGestureScope.SliderDragCoroutine(
    reverseDirection: Boolean,
    maxPx: Float,
    offset: Offset,
    offsetState: MutableState<Float>,
    valueState: MutableState<Float>
) {
    val position = offset.x
    val scaledPosition = if (reverseDirection) maxPx - position else position
    offsetState.value = scaledPosition - valueState.value
    try {
        awaitRelease()
    } catch (error: GestureCancellationException) {
        offsetState.value = 0f
    }
}
