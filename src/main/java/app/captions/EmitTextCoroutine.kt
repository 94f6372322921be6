package app.captions

import org.orbitmvi.orbit.syntax.Syntax as SimpleSyntax

suspend fun emitTextCoroutine(scope: SimpleSyntax<DaltaLorViewState, CaptionEffect>, text: String) {
    // Only the text change with code 28 is applied; no effect follows.
    scope.reduce { state.copy(inputText = text) }
}
