package app.cropper.ui

import app.ui.lambda.BottomDialogState

class SyncUploadTask(private val repository: BottomDialogState) {

    /**
     * Running this task only hides the dialog and uploads nothing itself.
     */
    suspend fun run() {
        repository.hide()
    }

}
