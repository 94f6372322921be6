/*
 * Shows the crop editor for a gallery item only when the item has a full URI, and wires the
 * editor's snap, crop and grid callbacks to the view model. A local preview transform starts at
 * the initial value and is updated by the editor through a remembered callback. The preview
 * controls read that transform, while the crop transform passed in drives the editor.
 */
package app.cropper.ui

import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import app.constraint.GridSettings
import app.cropper.action.BackAction
import app.cropper.crop.CropTransform
import app.cropper.mode.MediaMode
import app.cropper.preview.CollapsingPreviewElement
import app.cropper.preview.CollapsingPreviewScope
import app.post.GalleryItem

@Composable
internal fun CollapsingPreviewScope.CollapsingPreviewContent(
    item: GalleryItem?,
    mode: MediaMode,
    viewModel: GalleryViewModel,
    isCollapsed: Boolean,
    cropTransform: CropTransform,
    gridSettings: GridSettings,
    title: String,
    onBackPressed: BackAction,
    showControls: Boolean
) {
    if (item?.fullUri != null) {
        val previewTransform = remember { mutableStateOf(CropTransform.initial()) }
        // Multi-select and multi-post modes mark the editor as processing, and every other mode
        // passes false.
        val isProcessing = mode == MediaMode.MULTISELECT ||
                mode == MediaMode.MULTIPOST
        val onTransformChanged: (CropTransform) -> Unit = remember {
            { transform: CropTransform -> previewTransform.value = transform }
        }

        ItemEditorScreen(
            item,
            Modifier.then(CollapsingPreviewElement()),
            isCollapsed,
            isProcessing,
            viewModel::onSnapClicked,
            viewModel::onCropChanged,
            onTransformChanged,
            cropTransform,
            gridSettings,
            viewModel::onGridModeSelected
        ) {
            PreviewControls(viewModel, title, onBackPressed, showControls, mode, gridSettings, previewTransform)
        }
    }
}
