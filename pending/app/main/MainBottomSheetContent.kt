package app.main

import android.content.Context
import androidx.activity.compose.BackHandler
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import app.ui.lambda.BottomDialogState

class MainBottomSheetContent(
    private val viewModel: MainViewModel,
    private val dialogState: MutableState<Boolean>,
    private val modalState: MutableState<Boolean>,
    private val listState: MutableState<Boolean>,
    private val bottomSheetController: BottomDialogState,
    private val uiState: State<MainViewState>,
    private val context: Context,
) {
    // Sheet content of the main ModalBottomSheetLayout
    @Composable
    fun ColumnScope.Content() {
        // Reading uiState.value here recomposes the sheet when the dialog type or the language
        // list changes.
        ShowDialogContent(
            uiState.value.bottomDialogType,
            ContextAction(context, 0),
            viewModel::onAddNewClick,
            viewModel::onPermissionAbsent,
            viewModel::onCloseDialog,
            dialogState,
            uiState.value.languages,
            modalState,
            listState,
            viewModel::onBottomSheetClosed,
        )

        // Back presses are taken only while the sheet is visible. Otherwise back goes to the next
        // handler.
        BackHandler(bottomSheetController.isVisible, Presenter(viewModel, 0))
    }
}
