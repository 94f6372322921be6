/*
 * Handles a failed generation: reduces through StateReducer with the pre-generation snapshot, then
 * posts GENERATION_ERROR.
 */
package app.captions

import org.orbitmvi.orbit.syntax.Syntax as SimpleSyntax

suspend fun SimpleSyntax<DaltaLorViewState, CaptionEffect>.CaptionErrorUpdate(
    state: DaltaLorViewState
) {

    reduce(StateReducer(state, 1))

    postSideEffect(CaptionStatus.GENERATION_ERROR)

}
