/*
 * For showLanguages, this applies FlowKind.Reset to the state first, then posts Done.
 */
package app.captions

import org.orbitmvi.orbit.syntax.Syntax as SimpleSyntax

suspend fun resetStateCoroutine(scope: SimpleSyntax<DaltaLorViewState, CaptionEffect>) {
    scope.reduce(FlowKind.Reset)
    scope.postSideEffect(CaptionEffect.Done)
}
