package app.main

import android.content.Context
import androidx.activity.compose.BackHandler
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.material.ExperimentalMaterialApi
import androidx.compose.material.ModalBottomSheetState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import app.ui.common.hasGalleryPermission

/**
 * Sheet content of the main ModalBottomSheetLayout. The three indexes are the tone of voice,
 * language and caption length chosen in the caption sheets.
 */
@OptIn(ExperimentalMaterialApi::class)
@Composable
fun ColumnScope.MainBottomSheetContent(
    viewModel: MainViewModel,
    toneIndex: MutableState<Int>,
    languageIndex: MutableState<Int>,
    lengthIndex: MutableState<Int>,
    bottomSheetController: ModalBottomSheetState,
    uiState: MainViewState,
    context: Context,
) {
    // uiState is read here, so the sheet recomposes when the dialog type or the language list
    // changes.
    ShowDialogContent(
        uiState.bottomDialogType,
        { hasGalleryPermission(context) },
        viewModel::onAddNewClick,
        viewModel::onPermissionAbsent,
        viewModel::onCloseDialog,
        toneIndex,
        uiState.languages,
        languageIndex,
        lengthIndex,
        viewModel::onBottomSheetClosed,
    )

    // Back presses are taken only while the sheet is visible. Otherwise back goes to the next
    // handler.
    BackHandler(bottomSheetController.isVisible) { viewModel.onBottomSheetClosed() }
}
