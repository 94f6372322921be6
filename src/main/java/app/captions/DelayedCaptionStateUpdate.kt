/*
 * Handles a successful generation: reduces through StateReducer with the pre-generation snapshot,
 * then posts GenerateResultEvent carrying the new result id and the view model's type.
 */
package app.captions

import org.orbitmvi.orbit.syntax.Syntax as SimpleSyntax

suspend fun SimpleSyntax<DaltaLorViewState, CaptionEffect>.DelayedCaptionStateUpdate(
    resultId: Long,
    viewModel: DaltaLorViewModel,
    state: DaltaLorViewState
) {

    reduce(StateReducer(state, 0))

    postSideEffect(GenerateResultEvent(resultId, viewModel.type))

}
