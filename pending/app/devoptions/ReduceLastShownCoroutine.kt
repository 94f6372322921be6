package app.devoptions

import org.orbitmvi.orbit.syntax.simple.SimpleContext
import org.orbitmvi.orbit.syntax.simple.SimpleSyntax
import org.orbitmvi.orbit.syntax.simple.reduce

/** Reduces the state with [DevOptionsReducer] variant 1. */
class ReduceLastShownCoroutine(private val value: String) :
        suspend (SimpleSyntax<DevOptionsViewState, DevOptionsEvent>) -> Unit {
    override suspend fun invoke(syntax: SimpleSyntax<DevOptionsViewState, DevOptionsEvent>) {
        // The cast is unchecked; variant 1 sets paywallRestartCount, and value is non-null, so its
        // !! never throws here.
        @Suppress("UNCHECKED_CAST")
        syntax.reduce(DevOptionsReducer(value, 1) as SimpleContext<DevOptionsViewState>.() -> DevOptionsViewState)
    }
}
