/*
 * Adds horizontal drag handling that feeds drag steps into a DraggableState. Start, end and cancel
 * are reported through the callbacks held in State. Each accepted step is consumed and then
 * applied through state.drag, in a coroutine launched from the remembered scope.
 */
package app.cover.ui

import androidx.compose.foundation.gestures.detectHorizontalDragGestures
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.runtime.State
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Modifier
import androidx.compose.ui.composed
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.input.pointer.pointerInput
import kotlin.math.abs
import kotlinx.coroutines.launch

/**
 * Drag handling for a slider: pointer input is restarted whenever the state, the interaction
 * source, the threshold or the enabled flag change.
 */
internal fun Modifier.sliderModifier(
    state: DraggableState,
    interactionSource: MutableInteractionSource,
    threshold: Float,
    enabled: Boolean,
    onDragStarted: State<(Offset) -> Unit>,
    onDragStopped: State<() -> Unit>
): Modifier = composed {
    val scope = rememberCoroutineScope()
    pointerInput(state, interactionSource, threshold, enabled) {
        if (!enabled) return@pointerInput
        // The callbacks are read from State when each event fires, so new lambdas take effect
        // without restarting the handler.
        detectHorizontalDragGestures(
            onDragStart = { offset -> onDragStarted.value(offset) },
            onDragEnd = { onDragStopped.value() },
            onDragCancel = { onDragStopped.value() }
        ) { change, dragAmount ->
            if (abs(dragAmount) < threshold) return@detectHorizontalDragGestures
            // Steps smaller than threshold are not consumed and never reach state. For example,
            // with a threshold of 2f, a 1.5f step is dropped.
            change.consume()
            scope.launch { state.drag { dragBy(dragAmount) } }
        }
    }
}
