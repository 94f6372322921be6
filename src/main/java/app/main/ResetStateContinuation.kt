/*
 * Posts MarkerObject.iota as a side effect through the orbit syntax receiver.
 */
package app.main

import org.orbitmvi.orbit.syntax.Syntax as SimpleSyntax

suspend fun SimpleSyntax<MainViewState, MainSideEffect>.ResetStateContinuation() {
    postSideEffect(MarkerObject.iota)
}
