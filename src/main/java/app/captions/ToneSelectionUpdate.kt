package app.captions

import app.model.ToneOfVoice
import org.orbitmvi.orbit.syntax.Syntax as SimpleSyntax

suspend fun SimpleSyntax<DaltaLorViewState, CaptionEffect>.ToneSelectionUpdate(
    tone: ToneOfVoice
) {
    // Only the selected tone of voice changes; the rest of the state is copied.
    reduce { state.copy(selectedToneOfVoiceIndex = state.tonesOfVoice.indexOf(tone)) }

}
