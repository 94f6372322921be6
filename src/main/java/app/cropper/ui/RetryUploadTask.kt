/*
 * run suspends until the given bottom sheet state finishes showing the sheet.
 */
package app.cropper.ui

import androidx.compose.material.ModalBottomSheetState

class RetryUploadTask(private val repository: ModalBottomSheetState) {

    suspend fun run() {
        repository.show()
    }

}
