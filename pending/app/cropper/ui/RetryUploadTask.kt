package app.cropper.ui

import app.ui.lambda.BottomDialogState

class RetryUploadTask(private val repository: BottomDialogState) {

    /**
     * Running this task only shows the dialog and uploads nothing itself.
     */
    suspend fun run() {
        repository.show()
    }

}
