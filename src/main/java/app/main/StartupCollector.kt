package app.main

import org.orbitmvi.orbit.syntax.Syntax as SimpleSyntax

class StartupCollector {
    /**
     * Clears needRateUs in the given state scope once the review flow is over.
     */
    suspend fun run(scope: SimpleSyntax<MainViewState, MainSideEffect>) {
        scope.reduce { state.copy(needRateUs = false) }
    }
}
