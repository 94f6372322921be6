/*
 * Replaces the entire state with the given snapshot, ignoring the current one.
 */
package app.ui.home

import org.orbitmvi.orbit.syntax.Syntax as SimpleSyntax

class RenderViewStateAction(private val viewState: HiddenViewState) {

    suspend fun run(collector: SimpleSyntax<HiddenViewState, CloseScreen>) = collector.reduce {
        viewState
    }
}
