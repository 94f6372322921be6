package app.ui.home

import app.ui.common.IntentScope
import app.ui.common.collectWith

/**
 * Replaces the whole state with this snapshot, whatever the current state is.
 */
class RenderViewStateAction(private val viewState: HiddenViewState) {

    suspend fun run(collector: IntentScope<HiddenViewState>) = collector.collectWith {
        viewState
    }
}
