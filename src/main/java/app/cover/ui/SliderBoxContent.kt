/*
 * Lays out a horizontal slider thumb inside the box's width constraint. It keeps the thumb's pixel
 * offset in offsetState and turns drags into values passed to valueState's current callback. The
 * track bounds sit in FloatRefs, which the drag handler and ScaleToOffsetFunction share by
 * reference. A press records in rawOffset the gap between the press point and the thumb, and the
 * next drag delta folds that gap in, so the thumb jumps under the finger. The thumb's fraction of
 * the range and the track distance then go to AnchorLookup.sliderStep along with the gesture and
 * draggable modifiers.
 */
package app.cover.ui

import androidx.compose.foundation.gestures.Orientation
import androidx.compose.foundation.gestures.draggable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.BoxWithConstraintsScope
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Modifier
import androidx.compose.ui.composed
import androidx.compose.ui.input.pointer.pointerInput
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.platform.LocalLayoutDirection
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.LayoutDirection
import androidx.compose.ui.util.lerp
import kotlin.jvm.internal.Ref

@Composable
fun BoxWithConstraintsScope.SliderBoxContent(
        valueRange: ClosedFloatingPointRange<Float>,
        value: Float,
        interactionSource: MutableInteractionSource,
        thumbSize: Dp,
        thumbContent: @Composable () -> Unit,
        valueState: MutableState<(Float) -> Unit>
) {
    val isRtl = LocalLayoutDirection.current == LayoutDirection.Rtl
    val maxWidth = constraints.maxWidth.toFloat()
    // Track bounds in pixels, shared with the scale function
    val maxPx = Ref.FloatRef()
    val minPx = Ref.FloatRef()
    val density = LocalDensity.current
    maxPx.element = kotlin.math.max(maxWidth, 0f)
    // The lower bound is half the thumb width in pixels, capped at maxPx; for example, a 20dp
    // thumb at density 2 gives 20px.
    minPx.element = kotlin.math.min(with(density) { thumbSize.toPx() } / 2, maxPx.element)
    // Computed only from the first value seen: range 0..10, value 2.5 and bounds 20..220 give
    // fraction 0.25 and offset 70, while a zero-width range puts the thumb at minPx.
    val offsetState =
            remember {
                val range = valueRange.endInclusive - valueRange.start
                val fraction = if (range == 0f) 0f else (value - valueRange.start) / range
                mutableStateOf(
                        lerp(minPx.element, maxPx.element, fraction.coerceIn(0f, 1f))
                )
            }
    // Gap between a press point and the thumb, written by the press handler and consumed by the
    // next drag delta.
    val rawOffset = remember { mutableStateOf(0f) }
    // Rebuilt when the pixel bounds or the range change, so the handler clamps against the current
    // bounds.
    val dragState = remember(minPx.element, maxPx.element, valueRange) {
        // Moves the thumb by the drag delta and reports the matching value
        DraggableState { delta ->
            offsetState.value = offsetState.value + delta + rawOffset.value
            // Clearing the press gap after one use keeps later deltas moving the thumb by their
            // own amount only.
            rawOffset.value = 0f
            // An offset of 120 within bounds 20..220 gives fraction 0.5, so range 0..10 reports 5;
            // equal bounds report the range start.
            val offsetInTrack = offsetState.value.coerceIn(minPx.element, maxPx.element)
            val trackRange = maxPx.element - minPx.element
            val fraction = if (trackRange == 0f) 0f
            else ((offsetInTrack - minPx.element) / trackRange).coerceIn(0f, 1f)
            valueState.value.invoke(lerp(valueRange.start, valueRange.endInclusive, fraction))
        }
    }
    val scaleToOffset = remember(valueRange, minPx.element, maxPx.element) {
        ScaleToOffsetFunction(valueRange, minPx, maxPx)
    }
    AnchorLookup.sliderTrack(
        scaleToOffset,
        valueRange,
        minPx.element..maxPx.element,
        offsetState,
        value
    )
    val sizeModifier = Modifier.fillMaxWidth(1f)
    val actualOffset =
            sizeModifier.composed {
                val scope = rememberCoroutineScope()
                pointerInput(dragState, interactionSource, maxWidth, isRtl) {
                    // The gesture handler writes the press gap into rawOffset against offsetState,
                    // mirroring the x position by maxWidth in RTL; the keys restart it when the
                    // drag state, source, width or direction change.
                    SliderGestureCoroutine(isRtl, maxWidth, rawOffset, offsetState, scope, dragState).run(this)
                }
            }
    // Drag deltas flow through dragState, and reverseDirection flips them in RTL so moving toward
    // the visual end still raises the value.
    val draggableModifier =
            Modifier.draggable(
                    state = dragState,
                    orientation = Orientation.Horizontal,
                    interactionSource = interactionSource,
                    startDragImmediately = dragState.isDragging.value,
                    reverseDirection = isRtl
            )
    // Clamps the current value to the range and turns it into a 0..1 fraction; a zero-width range
    // yields 0.
    val offsetFraction = value.coerceIn(valueRange.start, valueRange.endInclusive)
    val range = valueRange.endInclusive - valueRange.start
    val coerceIn = (if (range == 0f) 0f else (offsetFraction - valueRange.start) / range).coerceIn(0f, 1f)
    // Subtracts a full thumb width rather than half: bounds 20..220 give 220 − 40 = 180.
    val trackDistance = maxPx.element - minPx.element * 2
    AnchorLookup.sliderStep(coerceIn, trackDistance, actualOffset.then(draggableModifier), thumbSize, thumbContent)
}
