/*
 * Returns a PaletteStateHolder to its starting values, unselected with no palettes, from any
 * state, including DISABLED.
 */
package app.palette

import kotlinx.coroutines.CoroutineScope
import app.whatsnew.SelectionState

class ResetPaletteStateContinuation(
    private val owner: PaletteStateHolder
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        owner.paletteState.value = SelectionState.UNSELECTED
        owner.palettes.value = hashSetOf()
    }
}
