/*
 * Forwards every argument to AnchorLookup.sliderBox and fills in defaults only for the two
 * nullable ones: the value range and the interaction source.
 */
package app.ui.slider

import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.Dp
import app.cover.ui.AnchorLookup

/**
 * A slider whose thumb is [thumbContent], [thumbSize] wide: dragging it or tapping the track
 * reports the new [value] through [onValueChange]. [valueRange] defaults to 0..1.
 */
@Composable
fun ThumbSlider(
    value: Float,
    onValueChange: (Float) -> Unit,
    modifier: Modifier,
    valueRange: ClosedFloatingPointRange<Float>?,
    steps: Int,
    interactionSource: MutableInteractionSource?,
    thumbSize: Dp,
    thumbContent: @Composable () -> Unit,
) {
    // remember keeps one fallback interaction source for this call site across recompositions,
    // instead of creating a new one on every pass.
    AnchorLookup.sliderBox(
        value,
        onValueChange,
        modifier,
        valueRange ?: 0f..1f,
        steps,
        interactionSource ?: remember { MutableInteractionSource() },
        thumbSize,
        thumbContent,
    )
}
