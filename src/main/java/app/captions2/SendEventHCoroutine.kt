/*
 * Posts PREMIUM_LIMIT_REACHED; generateText uses it when access is granted but generation is
 * refused.
 */
package app.captions2

import org.orbitmvi.orbit.syntax.Syntax as SimpleSyntax

public suspend fun sendEventH(value: SimpleSyntax<GenerateResultViewState, CaptionsSideEffect>) {
    value.postSideEffect(SimpleSideEffect.PREMIUM_LIMIT_REACHED);
}
