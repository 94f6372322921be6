/*
 * Lays out the item editor as a column: an editing area with a crossfading crop preview, grid
 * controls drawn over it, and then a fixed-height row for caller-supplied controls. The item's
 * isCropped flag is mirrored into remembered state, so Crossfade can animate between the cropped
 * and uncropped previews. The grid controls read that same value. The grid settings disable the
 * grid controls while they equal GridSelecting and pass their isSelected flag on. GridControls
 * gives CropSheetContent a full-size ConstraintLayout scope to constrain its children in.
 */
package app.cropper.ui

import androidx.compose.animation.Crossfade
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.material.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.platform.LocalConfiguration
import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstraintLayout
import app.cache.PostCache
import app.crop.CropChangeCallback
import app.devoptions.ScreenActionFunction
import app.grid.GridSelecting
import app.constraint.GridSettings
import app.post.GalleryItem
import app.ui.ReceiverDispatchFunction

/**
 * The bottom controls row is always this tall, whatever controlsRowContent draws.
 */
val ControlsRowHeight = 46.dp

@Composable
fun ItemEditorContent(
    item: GalleryItem,
    modifier: Modifier,
    cropEnabled: Boolean,
    showGrid: Boolean,
    onSnapClicked: ScreenActionFunction,
    onCropChanged: CropChangeCallback,
    onExtraMarginChanged: (Any?) -> Unit,
    extraMargin: PostCache,
    gridSelectionState: GridSettings,
    onGridModeSelected: ReceiverDispatchFunction,
    controlsRowContent: @Composable () -> Unit
) {
    Column(
        modifier = modifier
            .fillMaxWidth()
            .background(MaterialTheme.colors.background, RectangleShape)
    ) {
        // Square editing area sized to the screen width
        Box(
            modifier = modifier
                .fillMaxWidth()
                .height(LocalConfiguration.current.screenWidthDp.dp)
                .weight(1f),
            contentAlignment = Alignment.Center
        ) {
            // remember keeps the same holder across recompositions, so Crossfade can compare the
            // old value with the new one.
            val cropState = remember { mutableStateOf(item.isCropped) }
            // Reassigned on every recomposition so the state follows item.isCropped when the item
            // changes.
            cropState.value = item.isCropped
            // When the flag flips, the old preview fades out while the new one fades in, and both
            // stay composed until the transition ends.
            Crossfade(targetState = cropState.value) { cropped ->
                CropPreview(
                    item,
                    cropped,
                    cropEnabled,
                    onCropChanged,
                    extraMargin,
                    onExtraMarginChanged,
                    gridSelectionState
                )
            }
            // Composed after the preview inside the same Box, so it is drawn on top of it.
            GridControls(
                showGrid = showGrid,
                onSnap = onSnapClicked,
                hasCrop = cropState.value,
                isDisabled = gridSelectionState == GridSelecting,
                onGridModeChange = onGridModeSelected,
                selected = gridSelectionState.isSelected
            )
        }
        Box(modifier = Modifier.height(ControlsRowHeight)) {
            controlsRowContent()
        }
    }
}

/**
 * Hosts CropSheetContent in a ConstraintLayout that fills its parent. It hands over its own layout
 * scope as listState, so the child can call createRefs and constrainAs.
 */
@Composable
fun GridControls(
    showGrid: Boolean,
    onSnap: ScreenActionFunction,
    hasCrop: Boolean,
    isDisabled: Boolean,
    onGridModeChange: ReceiverDispatchFunction,
    selected: Boolean
) {
    ConstraintLayout(modifier = Modifier.fillMaxSize()) {
        CropSheetContent(
            listState = this,
            hasCrop = showGrid,
            isDisabled = hasCrop,
            isReadOnly = selected,
            onClick = onSnap,
            selected = isDisabled,
            onMarginChange = onGridModeChange
        )
    }
}
