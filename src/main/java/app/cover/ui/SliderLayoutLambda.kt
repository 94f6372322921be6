/*
 * Captures every slider layout argument at construction. When invoked from composition, it passes
 * them unchanged and in the same order to AnchorLookup.sliderBox, so the layout can be handed
 * around as one composable callable object.
 */
package app.cover.ui

import androidx.compose.runtime.Composable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.Dp

class SliderLayoutLambda(
    private val thumbSize: Float,
    private val onValueChange: (Float) -> Unit,
    private val modifier: Modifier,
    private val valueRange: ClosedFloatingPointRange<Float>,
    private val steps: Int,
    private val interactionSource: MutableInteractionSource,
    private val trackPadding: Dp,
    private val thumbContent: @Composable () -> Unit
) {
    @Composable
    operator fun invoke() {
        AnchorLookup.sliderBox(
            thumbSize,
            onValueChange,
            modifier,
            valueRange,
            steps,
            interactionSource,
            trackPadding,
            thumbContent
        )
    }
}
