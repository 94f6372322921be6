/*
 * An Orbit intent body that ignores the current state and only posts MainSideEffect.Dismiss.
 */
package app.main

import org.orbitmvi.orbit.syntax.Syntax as SimpleSyntax

class SessionStateCollector : suspend (SimpleSyntax<MainViewState, MainSideEffect>) -> Unit {

    override suspend fun invoke(collector: SimpleSyntax<MainViewState, MainSideEffect>) {
        collector.postSideEffect(MainSideEffect.Dismiss)
    }
}
