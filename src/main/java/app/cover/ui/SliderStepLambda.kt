/*
 * Stores the step arguments and, when invoked in composition, forwards them in order to
 * AnchorLookup.sliderStep, so the call can be passed around as an object.
 */
package app.cover.ui

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.Dp

class SliderStepLambda(
    private val minWidth: Float,
    private val maxWidth: Float,
    private val modifier: Modifier,
    private val padding: Dp,
    private val content: @Composable () -> Unit
) {
    @Composable
    operator fun invoke() {
        AnchorLookup.sliderStep(
            minWidth,
            maxWidth,
            modifier,
            padding,
            content
        )
    }
}
