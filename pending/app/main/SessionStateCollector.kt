package app.main

import org.orbitmvi.orbit.syntax.Syntax as SimpleSyntax

/**
 * Orbit intent body that only posts the Dismiss side effect and leaves state untouched.
 */
class SessionStateCollector : suspend SimpleSyntax<MainUiState, MainSideEffect>.() -> Unit {

    override suspend fun invoke(collector: SimpleSyntax<MainUiState, MainSideEffect>) {
        collector.postSideEffect(MainSideEffect.Dismiss)
    }
}
