/*
 * Function object for reduce that clears the alert and clicked item in one copy.
 */
package app.ui.home

import org.orbitmvi.orbit.syntax.IntentContext

object ClearAlertReducer : (IntentContext<HiddenViewState>) -> HiddenViewState {

    override operator fun invoke(scope: IntentContext<HiddenViewState>): HiddenViewState =
        with(scope.state) { copy(alertShown = null, clickedItem = null) }
}
