/*
 * Posts the given Long, wrapped in LongValue, as a side effect through the receiver.
 */
package app.main

import org.orbitmvi.orbit.syntax.Syntax as SimpleSyntax

suspend fun SimpleSyntax<MainViewState, MainSideEffect>.TimedValueContinuation(value: Long) {
    postSideEffect(LongValue(value))
}
