package app.ui.home

import app.ui.common.IntentScope
import app.ui.common.emitValue

/**
 * Emits CloseScreen as a value; the view state itself is not changed.
 */
class ResetStateAction {

    // Tells the screen to close
    suspend fun run(collector: IntentScope<HiddenViewState>) = collector.emitValue(CloseScreen)
}
