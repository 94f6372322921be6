/*
 * Passes the CONNECT_INSTAGRAM tutorial action to the view model's hideTutorialUseCase for
 * handling.
 */
package app.main

import app.tutorial.TutorialAction
import kotlinx.coroutines.CoroutineScope

internal suspend fun CoroutineScope.handleConnectInstagramTutorial(viewModel: MainViewModel) {
  viewModel.hideTutorialUseCase.handleAction(
    TutorialAction.CONNECT_INSTAGRAM,
  )
}
