package app.captions

import org.orbitmvi.orbit.syntax.Syntax as SimpleSyntax

/**
 * The language choice with code 5 always runs before Unfreeze is sent.
 */
suspend fun emitStatusCoroutine(scope: SimpleSyntax<DaltaLorViewState, CaptionEffect>, status: Int) {
    scope.reduce { state.copy(selectedLanguageIndex = status) }
    scope.postSideEffect(CaptionEffect.Unfreeze)
}
