package app.ui.home

import org.orbitmvi.orbit.syntax.Syntax as SimpleSyntax

/**
 * Emits CloseScreen as a value; the view state itself is not changed.
 */
class ResetStateAction {

    // Tells the screen to close
    suspend fun run(collector: SimpleSyntax<HiddenViewState, CloseScreen>) = collector.postSideEffect(CloseScreen)
}
