package app.main

import app.ui.dispatch.TutorialAction

/**
 * Forwards PALETTE to tutorialActionHandler and does nothing before or after.
 */
suspend fun MainViewModel.loadPaletteTask() {
    tutorialActionHandler.handleAction(TutorialAction.PALETTE)
}
