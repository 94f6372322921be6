/*
 * Hides the given modal bottom sheet and suspends until the hide animation ends.
 */
package app.captions2

import androidx.compose.material.ExperimentalMaterialApi
import androidx.compose.material.ModalBottomSheetState

@OptIn(ExperimentalMaterialApi::class)
public suspend fun collectSuspend(repository: ModalBottomSheetState) {
    repository.hide()
}
