package app.captions2

import org.orbitmvi.orbit.syntax.Syntax as SimpleSyntax

public suspend fun sendEventEBeta(value: SimpleSyntax<GenerateResultViewState, CaptionsSideEffect>) {
    // PACKED_WIDTH is mode 3, which hides the message and leaves isInProgress unchanged.
    value.reduce { ConstraintReducer.PACKED_WIDTH(this) as GenerateResultViewState };
}
