/*
 * Posts the DISMISS side effect without changing the view state.
 */
package app.captions2

import org.orbitmvi.orbit.syntax.Syntax as SimpleSyntax

public suspend fun sendEventD(value: SimpleSyntax<GenerateResultViewState, CaptionsSideEffect>) {
    value.postSideEffect(SimpleSideEffect.DISMISS);
}
