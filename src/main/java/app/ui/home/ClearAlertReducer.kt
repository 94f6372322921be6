package app.ui.home

import org.orbitmvi.orbit.syntax.IntentContext as ReduceScope

object ClearAlertReducer : (ReduceScope<HiddenViewState>) -> HiddenViewState {

    /**
     * Clears both together, so a later alert cannot act on a leftover clicked item.
     */
    override operator fun invoke(scope: ReduceScope<HiddenViewState>): HiddenViewState =
        with(scope.state) { copy(alertShown = null, clickedItem = null) }
}
