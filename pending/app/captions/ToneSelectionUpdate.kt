package app.captions

import app.model.ToneOfVoice
import app.mvi.collectWith
import app.mvi.syntax.IntentSyntax

suspend fun IntentSyntax<DaltaLorViewState, CaptionEffect>.ToneSelectionUpdate(
    tone: ToneOfVoice
) {
    // Only toneOfVoice changes; the rest of the state is copied.
    collectWith { it.copy(toneOfVoice = tone) }

}
