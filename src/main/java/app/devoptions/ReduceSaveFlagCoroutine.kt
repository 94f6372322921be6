package app.devoptions

import org.orbitmvi.orbit.syntax.Syntax as SimpleSyntax

/** Reduces the state with the premium flag set to [enabled]. */
class ReduceSaveFlagCoroutine(private val enabled: Boolean) :
        suspend (SimpleSyntax<DevOptionsViewState, DevOptionsEvent>) -> Unit {
    override suspend fun invoke(syntax: SimpleSyntax<DevOptionsViewState, DevOptionsEvent>) {
        syntax.reduce { state.copy(isPremium = enabled) }
    }
}
