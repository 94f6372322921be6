/*
 * Runs when a generation ends and compares the live description with the snapshot's, so text typed
 * during the generation survives a success. For example, with snapshot "cats", a live "cats" with
 * kind 0 becomes "", while a live "cats!" stays "cats!".
 */
package app.captions

import org.orbitmvi.orbit.syntax.IntentContext

/**
 * Ends the work of the generation started from [snapshot]: kind 0, after a success, also empties
 * the description if it is still the one generated from; any other kind, after a failure, keeps
 * it.
 */
class StateReducer(
    private val snapshot: DaltaLorViewState,
    private val kind: Int,
) : (IntentContext<DaltaLorViewState>) -> DaltaLorViewState {
    override fun invoke(scope: IntentContext<DaltaLorViewState>): DaltaLorViewState {
        val state = scope.state
        return if (kind == 0 && state.inputText == snapshot.inputText) {
            state.copy(inputText = "", isInProgress = false)
        } else {
            state.copy(isInProgress = false)
        }
    }
}
