package app.cover.ui

import org.orbitmvi.orbit.syntax.simple.SimpleSyntax
import org.orbitmvi.orbit.syntax.simple.postSideEffect

/**
 * Callable only inside an intent block of this container.
 */
suspend fun SimpleSyntax<VideoCoverViewState, CoverSideEffect>.postClose() =
    postSideEffect(CoverSideEffect.CLOSE)
