/*
 * Passes the ADD_POST action to the view model's hideTutorialUseCase.
 */
package app.main

import app.tutorial.TutorialAction
import kotlinx.coroutines.CoroutineScope

internal suspend fun CoroutineScope.handleAddPostTutorial(viewModel: MainViewModel) {
  viewModel.hideTutorialUseCase.handleAction(TutorialAction.ADD_POST)
}
