package app.palette

import events.AnalyticsEvent
import kotlinx.coroutines.CoroutineScope
import app.whatsnew.SelectionState

class LogPaletteChangeContinuation(
    private val state: PaletteLogHolder
) {
    suspend operator fun invoke(scope: CoroutineScope) {
        // Toggles the selection; a disabled state stays disabled
        val newState = when (state.paletteState.value) {
            SelectionState.SELECTED -> SelectionState.UNSELECTED
            SelectionState.UNSELECTED -> SelectionState.SELECTED
            SelectionState.DISABLED -> SelectionState.DISABLED
        }
        state.paletteState.value = newState
        // DISABLED is still written back but never logged.
        if (newState == SelectionState.DISABLED) return
        // The event records whether the new state is selected.
        state.logPaletteUseCase.analytics.logEvent(
            AnalyticsEvent(
                name = "color_palette_change",
                params = mapOf(
                    "enabled" to newState.selected
                )
            )
        )
    }
}
