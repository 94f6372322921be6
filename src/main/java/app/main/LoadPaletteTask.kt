package app.main

import app.tutorial.TutorialAction

/**
 * Forwards PALETTE to hideTutorialUseCase and does nothing before or after.
 */
suspend fun MainViewModel.loadPaletteTask() {
    hideTutorialUseCase.handleAction(TutorialAction.PALETTE)
}
