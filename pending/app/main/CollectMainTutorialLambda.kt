package app.main

import app.ui.lambda.BottomDialogState
import kotlinx.coroutines.CoroutineScope

internal suspend fun CoroutineScope.collectMainTutorial(dialogState: BottomDialogState) {
  // Shows the dialog; loadBottomDialog and reloadBottomDialog are the calls that hide it.
  dialogState.show()
}
