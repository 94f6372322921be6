package app.ui.home

import app.ui.PublicationItem
import app.ui.common.IntentScope
import app.ui.common.collectWith

class ShowClickedItemAction(private val clickedItem: PublicationItem) {

    /**
     * Sets only clickedItem; alertShown keeps its value and is set separately.
     */
    suspend fun run(collector: IntentScope<HiddenViewState>) = collector.collectWith {
        state.copy(clickedItem = clickedItem)
    }
}
