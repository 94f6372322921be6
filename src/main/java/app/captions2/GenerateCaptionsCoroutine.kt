package app.captions2

import org.orbitmvi.orbit.syntax.Syntax as SimpleSyntax

public suspend fun generateCaptions(value: SimpleSyntax<GenerateResultViewState, CaptionsSideEffect>) {
    // Mode 1 clears isInProgress before the ready event is emitted.
    value.reduce { ConstraintReducer.WRAP_WIDTH(this) as GenerateResultViewState };
    value.postSideEffect(SimpleSideEffect.CAPTIONS_READY);
}
