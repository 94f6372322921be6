/*
 * run suspends until the given bottom sheet state finishes hiding the sheet.
 */
package app.cropper.ui

import androidx.compose.material.ModalBottomSheetState

class SyncUploadTask(private val repository: ModalBottomSheetState) {

    suspend fun run() {
        repository.hide()
    }

}
