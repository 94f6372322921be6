package app.ui.home

import app.ui.common.IntentScope
import app.ui.common.collectWith

class ClearAlertAction {

    /**
     * Applies ClearAlertReducer; every other state field keeps its value.
     */
    suspend fun run(collector: IntentScope<HiddenViewState>) = collector.collectWith(ClearAlertReducer)
}
