/*
 * Posts the CLOSE side effect from within an Orbit intent block.
 */
package app.cover.ui

import org.orbitmvi.orbit.syntax.Syntax as SimpleSyntax

suspend fun SimpleSyntax<VideoCoverViewState, CoverSideEffect>.postClose() =
    postSideEffect(CoverSideEffect.CLOSE)
