/*
 * Hides the modal bottom sheet through the suspending hide() call, the same step loadBottomDialog
 * performs.
 */
package app.main

import androidx.compose.material.ExperimentalMaterialApi
import androidx.compose.material.ModalBottomSheetState
import kotlinx.coroutines.CoroutineScope

@OptIn(ExperimentalMaterialApi::class)
internal suspend fun CoroutineScope.reloadBottomDialog(dialogState: ModalBottomSheetState) {
  dialogState.hide()
}
