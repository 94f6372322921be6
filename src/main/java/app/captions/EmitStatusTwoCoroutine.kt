package app.captions

import org.orbitmvi.orbit.syntax.Syntax as SimpleSyntax

suspend fun emitStatusTwoCoroutine(scope: SimpleSyntax<DaltaLorViewState, CaptionEffect>, status: Int) {
    // Same as the code 5 emitter but with code 6, the tone of voice; Unfreeze follows.
    scope.reduce { state.copy(selectedToneOfVoiceIndex = status) }
    scope.postSideEffect(CaptionEffect.Unfreeze)
}
