/*
 * Stores value, which may be null, as lastShownWhatsNewVersion in the dev options state through an
 * Orbit reduce.
 */
package app.devoptions

import org.orbitmvi.orbit.syntax.IntentContext as SimpleContext
import org.orbitmvi.orbit.syntax.Syntax as SimpleSyntax

/** Reduces the state with [DevOptionsReducer] variant 0. */
class ReduceRestartsCoroutine(private val value: String?) :
        suspend (SimpleSyntax<DevOptionsViewState, DevOptionsEvent>) -> Unit {
    override suspend fun invoke(syntax: SimpleSyntax<DevOptionsViewState, DevOptionsEvent>) {
        // The cast is unchecked; both types are one-argument functions at runtime, so the reduce
        // context arrives as p.
        @Suppress("UNCHECKED_CAST")
        syntax.reduce(DevOptionsReducer(value, 0) as SimpleContext<DevOptionsViewState>.() -> DevOptionsViewState)
    }
}
