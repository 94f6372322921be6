package app.main

import app.syntax.StateSyntax
import app.ui.dialog.collectWith

class StartupCollector {
    /**
     * Collects SET_CLEAR into the given state scope.
     */
    suspend fun run(scope: StateSyntax) {
        scope.collectWith(ScreenStateReducer.SET_CLEAR)
    }
}
