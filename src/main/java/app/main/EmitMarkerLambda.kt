package app.main

import org.orbitmvi.orbit.syntax.Syntax as SimpleSyntax

/**
 * Posts MarkerObject.alpha, which hides the bottom sheet.
 */
internal suspend fun SimpleSyntax<MainViewState, MainSideEffect>.emitMarker() {
    postSideEffect(MarkerObject.alpha)
}
