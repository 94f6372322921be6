package app.main

import app.ui.lambda.BottomDialogState
import androidx.compose.material.BottomSheetValue

class BottomSheetStateSync(
    private val viewModel: MainViewModel,
    private val sheetState: BottomDialogState,
) {
    fun sync() {
        val value = sheetState.draggableState.currentValueState.value
        // The hidden-sheet work runs once per dismissal. isLoading is cleared before the job
        // starts, and only an Expanded sheet sets it again.
        if (value == BottomSheetValue.Hidden && viewModel.isLoading) {
            viewModel.isLoading = false
            viewModel.launchTransform(SheetHiddenJob())
            viewModel.showNextWhatsNew()
        } else {
            if (value == BottomSheetValue.Expanded) {
                viewModel.isLoading = true
            }
        }
    }
}
