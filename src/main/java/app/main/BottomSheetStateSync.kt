package app.main

import androidx.compose.material.ModalBottomSheetValue
import app.whatsnew.InitialFeed

class BottomSheetStateSync(
    private val viewModel: MainViewModel,
    private val sheetValue: ModalBottomSheetValue,
) {
    fun sync() {
        val value = sheetValue
        // The hidden-sheet work runs once per dismissal. isLoading is cleared before the job
        // starts, and only an Expanded sheet sets it again.
        if (value == ModalBottomSheetValue.Hidden && viewModel.isLoading) {
            viewModel.isLoading = false
            // The hidden sheet is emptied, so a later alert no longer waits for it.
            viewModel.intent { reduce { state.copy(bottomDialogType = InitialFeed) } }
            viewModel.showNextPendingWhatsNew()
        } else {
            if (value == ModalBottomSheetValue.Expanded) {
                viewModel.isLoading = true
            }
        }
    }
}
