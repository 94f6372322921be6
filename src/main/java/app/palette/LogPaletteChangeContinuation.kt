/*
 * Flips the palette selection held by a PaletteLogHolder and reports the new choice as a
 * color_palette_change analytics event. The scope argument is not used.
 */
package app.palette

import app.analytics.events.AnalyticsEvent2
import kotlinx.coroutines.CoroutineScope
import app.whatsnew.SelectionState

class LogPaletteChangeContinuation(
    private val state: PaletteLogHolder
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        // Toggles the selection; a disabled state stays disabled
        val newState = when (state.paletteState.value) {
            SelectionState.SELECTED -> SelectionState.UNSELECTED
            SelectionState.UNSELECTED -> SelectionState.SELECTED
            SelectionState.DISABLED -> SelectionState.DISABLED
        }
        state.paletteState.value = newState
        // A DISABLED state sends no event; for example, SELECTED becomes UNSELECTED and sends
        // enabled taken from that state's selected value.
        if (newState == SelectionState.DISABLED) return
        state.logPaletteUseCase.analyticsSender.sendEvent(
            AnalyticsEvent2(
                name = "color_palette_change",
                properties = mapOf(
                    "enabled" to newState.selected
                )
            )
        )
    }
}
