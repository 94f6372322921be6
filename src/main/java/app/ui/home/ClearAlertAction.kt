/*
 * Reduces the state through ClearAlertReducer, dropping the alert and clicked item.
 */
package app.ui.home

import org.orbitmvi.orbit.syntax.Syntax as SimpleSyntax

class ClearAlertAction {

    suspend fun run(collector: SimpleSyntax<HiddenViewState, CloseScreen>) = collector.reduce(ClearAlertReducer)
}
