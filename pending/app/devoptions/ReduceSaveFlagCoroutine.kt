package app.devoptions

import app.main.CaptionStateReducer
import org.orbitmvi.orbit.syntax.Syntax as SimpleSyntax

/** Reduces the state with [CaptionStateReducer] variant 4. */
class ReduceSaveFlagCoroutine(private val enabled: Boolean) :
        suspend (SimpleSyntax<DevOptionsViewState, DevOptionsEvent>) -> Unit {
    override suspend fun invoke(syntax: SimpleSyntax<DevOptionsViewState, DevOptionsEvent>) {
        // Variant 4 and enabled are passed unchanged; CaptionStateReducer computes the new state.
        syntax.reduce(CaptionStateReducer(4, enabled))
    }
}
