/*
 * Posts the GetLogin effect on back click and leaves the state unchanged.
 */
package app.captions

import org.orbitmvi.orbit.syntax.Syntax as SimpleSyntax

suspend fun emitDefaultCoroutine(scope: SimpleSyntax<DaltaLorViewState, CaptionEffect>) {
    scope.postSideEffect(CaptionEffect.GetLogin)
}
