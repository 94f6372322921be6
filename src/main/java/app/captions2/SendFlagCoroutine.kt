package app.captions2

import org.orbitmvi.orbit.syntax.Syntax as SimpleSyntax

public suspend fun sendFlag(value: SimpleSyntax<GenerateResultViewState, CaptionsSideEffect>, flag: Int) {
    // The caller's flag becomes the selected caption.
    value.reduce { state.copy(selectedTextIndex = flag) };
}
