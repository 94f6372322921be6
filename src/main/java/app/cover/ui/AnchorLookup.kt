/*
 * Splits the cover timeline's slider into three composables. sliderBox sizes the slider and passes
 * the value, range and callback on to SliderBoxContent. sliderTrack pulls the thumb's pixel offset
 * back to the current value after each composition. sliderStep draws the thumb at a fraction of
 * the track. The callback lives in one MutableState and the thumb's offset in another, both shared
 * with code outside this object.
 */
package app.cover.ui

import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.BoxWithConstraints
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.layout.requiredSizeIn
import androidx.compose.foundation.layout.size
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.SideEffect
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.IntOffset
import kotlin.math.roundToInt

/**
 * The parts of the cover timeline's slider: the box that measures the track, the side effect that
 * keeps the thumb's offset on the value, and the thumb.
 */
object AnchorLookup {
    /**
     * The slider: measures the track, at least one thumb wide and high, and lays out
     * SliderBoxContent in it. [onValueChange] is read when a drag reports, so a new lambda takes
     * effect without restarting the gestures.
     */
    @Composable
    fun sliderBox(
        value: Float,
        onValueChange: (Float) -> Unit,
        modifier: Modifier,
        valueRange: ClosedFloatingPointRange<Float>,
        steps: Int,
        interactionSource: MutableInteractionSource,
        thumbSize: Dp,
        thumbContent: @Composable () -> Unit,
    ) {
        // Created once, then overwritten on every composition, so SliderBoxContent always reads
        // the latest onValueChange through the same state object.
        val onValueChangeState = remember { mutableStateOf(onValueChange) }
        onValueChangeState.value = onValueChange
        // requiredSizeIn overrides smaller incoming constraints, so the box is at least one thumb
        // wide and high even inside a tight parent.
        BoxWithConstraints(modifier.requiredSizeIn(minWidth = thumbSize, minHeight = thumbSize)) {
            SliderBoxContent(valueRange, value, interactionSource, thumbSize, thumbContent, onValueChangeState)
        }
    }

    /**
     * After each composition, moves the thumb's offset to where [value] lies on the track
     * [trackRange] when they differ by more than a thousandth of the range; see ValueSnapAction.
     */
    @Composable
    fun sliderTrack(
        scaleToOffset: (Float) -> Float,
        valueRange: ClosedFloatingPointRange<Float>,
        trackRange: ClosedFloatingPointRange<Float>,
        offsetState: MutableState<Float>,
        value: Float,
    ) {
        // Built afresh on each composition with the current value, so the snap always compares
        // against the latest value.
        val snap = ValueSnapAction(valueRange, scaleToOffset, value, offsetState, trackRange)
        // SideEffect runs only after a composition is applied, so the offset changes outside
        // composition, and a discarded composition moves nothing.
        SideEffect(snap)
    }

    /**
     * The thumb, [thumbSize] wide, placed at [fraction] of [trackDistance] pixels from the track's
     * start and centred vertically.
     */
    @Composable
    fun sliderStep(
        fraction: Float,
        trackDistance: Float,
        modifier: Modifier,
        thumbSize: Dp,
        content: @Composable () -> Unit,
    ) {
        Box(modifier) {
            // For example, fraction 0.25 on a 400px track puts the thumb 100px from the start;
            // rounding keeps it on whole pixels.
            val offsetPx = (fraction * trackDistance).roundToInt()
            Box(
                Modifier
                    .align(Alignment.CenterStart)
                    .offset { IntOffset(offsetPx, 0) }
                    .size(thumbSize),
                contentAlignment = Alignment.Center,
            ) {
                content()
            }
        }
    }
}
