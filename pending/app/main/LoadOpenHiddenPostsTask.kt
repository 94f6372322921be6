package app.main

import app.ui.dispatch.TutorialAction

/**
 * Forwards OPEN_HIDDEN_POSTS to tutorialActionHandler and does nothing before or after.
 */
suspend fun MainViewModel.loadOpenHiddenPostsTask() {
    tutorialActionHandler.handleAction(TutorialAction.OPEN_HIDDEN_POSTS)
}
