/*
 * For showLengths, this applies FlowKind.FlagAlt to the state first, then posts Done.
 */
package app.captions

import org.orbitmvi.orbit.syntax.Syntax as SimpleSyntax

suspend fun emitFlagAltCoroutine(scope: SimpleSyntax<DaltaLorViewState, CaptionEffect>) {
    scope.reduce(FlowKind.FlagAlt)
    scope.postSideEffect(CaptionEffect.Done)
}
