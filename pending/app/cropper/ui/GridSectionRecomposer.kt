/*
 * Passes every argument by name, unchanged, to GridControls and adds no state, layout or behavior
 * of its own. The grid controls can therefore be called through a separate composable function
 * without changing what they draw.
 */
package app.cropper.ui

import androidx.compose.runtime.Composable
import app.devoptions.ScreenActionFunction
import app.ui.ReceiverDispatchFunction

@Composable
internal fun GridSectionRecomposer(
    showGrid: Boolean,
    onSnap: ScreenActionFunction,
    hasCrop: Boolean,
    isDisabled: Boolean,
    onGridModeChange: ReceiverDispatchFunction,
    selected: Boolean
) {
    GridControls(
        showGrid = showGrid,
        onSnap = onSnap,
        hasCrop = hasCrop,
        isDisabled = isDisabled,
        onGridModeChange = onGridModeChange,
        selected = selected
    )
}
