/*
 * Holds one immutable snapshot of the gallery screen as plain values. Because it is a data class,
 * instances compare field by field, changes are made through copy(), and every field must be
 * supplied when it is built. The selected folder, item and grid index may each be null.
 */
package app.cropper.ui

import flow.ItemsFlow
import grid.GridSelectionState
import layout.ExtraMargin
import media.MediaFolder
import app.post.GalleryItem
import app.post.PostType
import selection.MultiChoiceMode
import timer.PostTimer

data class GalleryState(
    val postType: PostType,
    val selectedFolder: MediaFolder?,
    val selectedItem: GalleryItem?,
    val selectedGridIndex: Int?,
    val isPreviewEnabled: Boolean,
    val isFitToCenter: Boolean,
    val multiselectExceededWarning: Boolean,
    val mediaFolders: List<MediaFolder>,
    val itemsFlow: ItemsFlow,
    val multiChoiceMode: MultiChoiceMode,
    val isCoverSelection: Boolean,
    val isInProgress: Boolean,
    val extraMargin: ExtraMargin,
    val isMultiChoiceButtonsVisible: Boolean,
    val gridSelectionState: GridSelectionState,
    val hasPremium: Boolean,
    val bottomDialogType: BottomDialogType,
    val timer: PostTimer
)
