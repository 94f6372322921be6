package app.captions

import org.orbitmvi.orbit.syntax.Syntax as SimpleSyntax

suspend fun emitStatusThreeCoroutine(scope: SimpleSyntax<DaltaLorViewState, CaptionEffect>, status: Int) {
    // Code 7 variant, the length; the choice is applied first, then Unfreeze is sent.
    scope.reduce { state.copy(selectedDescriptionLengthIndex = status) }
    scope.postSideEffect(CaptionEffect.Unfreeze)
}
