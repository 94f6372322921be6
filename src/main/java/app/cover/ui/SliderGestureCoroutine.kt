/*
 * Runs tap detection on the pointer scope, which suspends until pointer input is cancelled. Each
 * press goes to SliderDragCoroutine to record the press-to-thumb gap, and each completed tap
 * launches a user-input drag on the shared DraggableState in the given scope.
 */
package app.cover.ui

import androidx.compose.foundation.gestures.DraggableState
import androidx.compose.foundation.gestures.detectTapGestures
import androidx.compose.runtime.MutableState
import androidx.compose.ui.input.pointer.PointerInputScope
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

class SliderGestureCoroutine(
    private val reverseDirection: Boolean,
    private val maxPx: Float,
    private val offsetState: MutableState<Float>,
    private val valueState: MutableState<Float>,
    private val scope: CoroutineScope,
    private val state: DraggableState
) {
    suspend fun run(pointerScope: PointerInputScope) {
        pointerScope.detectTapGestures(
            onPress = { position ->
                SliderDragCoroutine(reverseDirection, maxPx, position, offsetState, valueState)
            },
            onTap = {
                scope.launch { UserInputCoroutine(state).run() }
            }
        )
    }
}
