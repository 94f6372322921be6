/*
 * Renders one gallery grid cell by calling MediaItem with the file, a modifier sized from the
 * grid's cellSize and the selection mode. Two ActionRunner callbacks bind this file and index to
 * the click handler (mode 0) and the long-click handler (mode 1). Because of this binding, the
 * handlers receive the cell's own position.
 */
package app.cropper.ui

import A.B0_2
import androidx.compose.runtime.Composer
import common.MediaItem
import model.MediaFile
import androidx.compose.foundation.text.selection.SelectionMode

class FileItemContent(
    private val fileState: GridLayout,
    private val mode: SelectionMode,
    private val onFileClick: (MediaFile, Int) -> Unit,
    private val onFileLongClick: (MediaFile, Int) -> Unit,
) : (C.u_2, Int, MediaFile, Composer, Int) -> Unit {

    override fun invoke(
        scope: C.u_2,
        index: Int,
        file: MediaFile,
        composer: Composer,
        changed: Int,
    ) {
        S.z_2.a
        MediaItem(
            file,
            B0_2.i(e0.i_2.a, fileState.cellSize),
            ActionRunner(onFileClick, file, index, 0),
            ActionRunner(onFileLongClick, file, index, 1),
            mode,
            composer,
            56,
        )
    }
}
