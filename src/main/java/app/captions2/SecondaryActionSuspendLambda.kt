/*
 * Posts the SECONDARY_ACTION side effect from within an Orbit intent.
 */
package app.captions2

import org.orbitmvi.orbit.syntax.Syntax as SimpleSyntax

public suspend fun SimpleSyntax<GenerateResultViewState, CaptionsSideEffect>.secondaryActionSuspend() {
    postSideEffect(SimpleSideEffect.SECONDARY_ACTION)
}
