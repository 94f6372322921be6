package app.main

import app.ui.lambda.BottomDialogState
import kotlinx.coroutines.CoroutineScope

/**
 * Hides the dialog; collectMainTutorial is the call that shows it.
 */
internal suspend fun CoroutineScope.loadBottomDialog(dialogState: BottomDialogState) {
  dialogState.hide()
}
