package app.captions

import app.mvi.emitValue
import app.mvi.syntax.IntentSyntax

suspend fun IntentSyntax<DaltaLorViewState, CaptionEffect>.ShowErrorUpdate() {
    // Emits only a status; the view state is left unchanged.
    emitValue(CaptionStatus.ERROR)
}
