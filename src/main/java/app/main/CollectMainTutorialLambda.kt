/*
 * Shows the modal bottom sheet; show() suspends, so this must be called from a coroutine.
 */
package app.main

import androidx.compose.material.ExperimentalMaterialApi
import androidx.compose.material.ModalBottomSheetState
import kotlinx.coroutines.CoroutineScope

@OptIn(ExperimentalMaterialApi::class)
internal suspend fun CoroutineScope.collectMainTutorial(dialogState: ModalBottomSheetState) {
  dialogState.show()
}
