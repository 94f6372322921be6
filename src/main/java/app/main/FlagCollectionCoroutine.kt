package app.main

import org.orbitmvi.orbit.syntax.Syntax as SimpleSyntax

/**
 * Reduces isPremium to [value].
 */
suspend fun flagCollectionCoroutine(collector: SimpleSyntax<MainViewState, MainSideEffect>, value: Boolean) {
    // The state is copied at reduce time, carrying this call's flag.
    collector.reduce { state.copy(isPremium = value) }
}
