/*
 * For showTonesOfVoice, this applies FlowKind.Flag to the state first, then posts Done.
 */
package app.captions

import org.orbitmvi.orbit.syntax.Syntax as SimpleSyntax

suspend fun emitFlagCoroutine(scope: SimpleSyntax<DaltaLorViewState, CaptionEffect>) {
    scope.reduce(FlowKind.Flag)
    scope.postSideEffect(CaptionEffect.Done)
}
