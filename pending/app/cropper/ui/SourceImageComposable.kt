/*
 * Wraps CropSourceImage for one candidate source. It works out whether this entry is selected by
 * comparing newSource with currentSource, then passes that flag on with every other argument
 * unchanged.
 */
package app.cropper.ui

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import app.cropper.components.CropSourceImage
import app.cropper.crop.CropMatrix
import app.cropper.crop.ExtraMargin
import app.cropper.grid.GridConfig

@Composable
fun SourceImageComposable(
    newSource: String,
    modifier: Modifier,
    enabled: Boolean,
    flags: Int,
    cropMatrix: CropMatrix?,
    onAction: Function2<*, *, *>,
    margin: ExtraMargin,
    onSourceChange: Function1<String, Unit>,
    currentSource: String,
    gridConfig: GridConfig?
) {
    // This is plain string equality, so two entries with the same source string are both shown as
    // selected.
    val isSelected = newSource == currentSource
    CropSourceImage(modifier, enabled, flags, cropMatrix, onAction, margin, onSourceChange, newSource, isSelected, gridConfig)
}
