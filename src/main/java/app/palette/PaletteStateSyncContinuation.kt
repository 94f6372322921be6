/*
 * Toggles a PaletteStateHolder's selection like the logging variant but sends no analytics, and it
 * clears the palettes set on every call, including when the state is DISABLED.
 */
package app.palette

import kotlinx.coroutines.CoroutineScope
import app.whatsnew.SelectionState

class PaletteStateSyncContinuation(
    private val owner: PaletteStateHolder
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        // Toggles the selection; a disabled state stays disabled
        owner.paletteState.value = when(owner.paletteState.value) {
            SelectionState.SELECTED -> SelectionState.UNSELECTED
            SelectionState.UNSELECTED -> SelectionState.SELECTED
            SelectionState.DISABLED -> SelectionState.DISABLED
        }
        owner.palettes.value = hashSetOf()
    }
}
