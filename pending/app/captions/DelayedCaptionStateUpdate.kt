package app.captions

import app.mvi.collectWith
import app.mvi.emitValue
import app.mvi.syntax.IntentSyntax

suspend fun IntentSyntax<DaltaLorViewState, CaptionEffect>.DelayedCaptionStateUpdate(
    resultId: Long,
    viewModel: DaltaLorViewModel,
    state: DaltaLorViewState
) {

    // State is reduced before the result event goes out, so both follow one order.
    collectWith(StateReducer(state, 0))

    emitValue(GenerateResultEvent(resultId, viewModel.flowType))

}
