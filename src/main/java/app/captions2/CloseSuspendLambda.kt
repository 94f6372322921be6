/*
 * Posts the CLOSE side effect from within an Orbit intent.
 */
package app.captions2

import org.orbitmvi.orbit.syntax.Syntax as SimpleSyntax

public suspend fun SimpleSyntax<GenerateResultViewState, CaptionsSideEffect>.closeSuspend() {
    postSideEffect(SimpleSideEffect.CLOSE)
}
