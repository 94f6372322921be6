package app.captions

import app.mvi.collectWith
import app.mvi.emitValue
import app.mvi.syntax.IntentSyntax

suspend fun IntentSyntax<DaltaLorViewState, CaptionEffect>.CaptionErrorUpdate(
    state: DaltaLorViewState
) {

    // State is reduced before the error status is emitted.
    collectWith(StateReducer(state, 1))

    emitValue(CaptionStatus.GENERATION_ERROR)

}
