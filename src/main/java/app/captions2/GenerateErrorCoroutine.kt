package app.captions2

import org.orbitmvi.orbit.syntax.Syntax as SimpleSyntax

public suspend fun generateError(value: SimpleSyntax<GenerateResultViewState, CaptionsSideEffect>) {
    // Mode 2 clears isInProgress before the failure event is emitted.
    value.reduce { ConstraintReducer.SPREAD_WIDTH(this) as GenerateResultViewState };
    value.postSideEffect(SimpleSideEffect.GENERATION_FAILED);
}
