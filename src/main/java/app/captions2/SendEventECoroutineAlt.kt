/*
 * Posts LIMIT_REACHED without touching state; generateText uses it when access is not granted.
 */
package app.captions2

import org.orbitmvi.orbit.syntax.Syntax as SimpleSyntax

public suspend fun sendEventEAlt(value: SimpleSyntax<GenerateResultViewState, CaptionsSideEffect>) {
    value.postSideEffect(SimpleSideEffect.LIMIT_REACHED);
}
