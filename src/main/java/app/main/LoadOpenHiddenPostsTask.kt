package app.main

import app.tutorial.TutorialAction

/**
 * Forwards OPEN_HIDDEN_POSTS to hideTutorialUseCase and does nothing before or after.
 */
suspend fun MainViewModel.loadOpenHiddenPostsTask() {
    hideTutorialUseCase.handleAction(TutorialAction.OPEN_HIDDEN_POSTS)
}
