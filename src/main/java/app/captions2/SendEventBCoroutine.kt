package app.captions2

import org.orbitmvi.orbit.syntax.Syntax as SimpleSyntax

public suspend fun sendEventB(value: SimpleSyntax<GenerateResultViewState, CaptionsSideEffect>) {
    // FILL_WIDTH is mode 0, which sets isInProgress to true.
    value.reduce { ConstraintReducer.FILL_WIDTH(this) as GenerateResultViewState };
}
