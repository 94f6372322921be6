/*
 * Holds the track arguments, including a value-to-offset mapping and the shared state, and
 * forwards them unchanged to AnchorLookup.sliderTrack when invoked inside composition.
 */
package app.cover.ui

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.Composable

class SliderTrackLambda(
    private val onValueChange: (Float) -> Float,
    private val valueRange: ClosedFloatingPointRange<Float>,
    private val stepRange: ClosedFloatingPointRange<Float>,
    private val valueState: MutableState<Float>,
    private val thumbSize: Float
) {
    @Composable
    operator fun invoke() {
        AnchorLookup.sliderTrack(
            onValueChange,
            valueRange,
            stepRange,
            valueState,
            thumbSize
        )
    }
}
