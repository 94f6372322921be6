/*
 * Posts the LIMIT_REACHED side effect and leaves the view state unchanged.
 */
package app.captions2

import org.orbitmvi.orbit.syntax.Syntax as SimpleSyntax

public suspend fun sendEventE(value: SimpleSyntax<GenerateResultViewState, CaptionsSideEffect>) {
    value.postSideEffect(SimpleSideEffect.LIMIT_REACHED);
}
