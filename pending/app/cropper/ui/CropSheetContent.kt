/*
 * Places a snap icon and an animated grid mode panel inside a ConstraintLayout scope that the
 * caller supplies, each positioned by constraints from GridControlsSpecs. The icon is composed
 * only when hasCrop, isDisabled and isReadOnly are all false, and a tap on it calls onClick with
 * no ripple. The panel follows selected through a remembered transition state, fading and sliding
 * in and out.
 */
package app.cropper.ui

import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.core.MutableTransitionState
import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import androidx.compose.animation.slideInVertically
import androidx.compose.animation.slideOutVertically
import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstraintLayoutScope
import app.devoptions.ScreenActionFunction
import app.ui.ReceiverDispatchFunction
import app.ui.compose2.ComposeScreens

/**
 * Adds children only to the scope it receives, so it must be called from inside a
 * ConstraintLayout's content lambda.
 */
@Composable
internal fun CropSheetContent(
    listState: ConstraintLayoutScope,
    hasCrop: Boolean,
    isDisabled: Boolean,
    isReadOnly: Boolean,
    onClick: ScreenActionFunction,
    selected: Boolean,
    onMarginChange: ReceiverDispatchFunction
) {
    with(listState) {
        // Each child gets its own reference, so the two constrainAs calls keep their constraint
        // sets apart.
        val (snapIcon, gridModes) = createRefs()
        if (!hasCrop && !isDisabled && !isReadOnly) {
            Image(
                painter = painterResource(2131231044),
                contentDescription = null,
                modifier = ComposeScreens.clickableNoRipple(
                    Modifier.constrainAs(snapIcon, GridControlsSpecs.snapIconConstraints).padding(12.dp),
                    onClick
                )
            )
        }
        // Starts hidden so the grid mode options animate in on first show
        val gridModesState = remember { MutableTransitionState(false) }
        // Setting the target on every recomposition starts an enter or exit animation whenever
        // selected flips.
        gridModesState.targetState = selected
        AnimatedVisibility(
            visibleState = gridModesState,
            modifier = Modifier
                .constrainAs(gridModes, GridControlsSpecs.gridModesConstraints)
                .padding(end = 16.dp, bottom = 8.dp),
            enter = fadeIn() + slideInVertically(initialOffsetY = GridControlsSpecs.gridModesEnterOffset),
            exit = fadeOut() + slideOutVertically(targetOffsetY = GridControlsSpecs.gridModesExitOffset)
        ) {
            GridModeOptions(onMarginChange)
        }
    }
}
