/*
 * Serves as the collector of the alerts flow: it inserts each alert into the view model's pending
 * list and asks the view model to show the next one. The queue and showNextPendingWhatsNew both
 * belong to MainViewModel, so this class decides only order and timing.
 */
package app.main

import app.whatsnew.WhatsNewItem
import app.whatsnew.WhatsNewList
import kotlinx.coroutines.flow.FlowCollector

/**
 * Queues each alert from loadAlertsUseCase in the view model's pendingWhatsNew, by priority, and
 * shows the next one at once when no bottom sheet holds the screen. While a sheet is open
 * (isLoading) or [whatsNew], the list loaded at start, still fills the sheet, the alert waits until
 * the sheet is hidden. Every [kind] queues the same way.
 */
class AlertsCollector(
    private val viewModel: MainViewModel,
    private val kind: Int,
    private val whatsNew: WhatsNewList?,
) : FlowCollector<WhatsNewItem> {

    override suspend fun emit(value: WhatsNewItem) {
        val queue = viewModel.pendingWhatsNew
        // Placed after every queued alert of the same or a lower priority.
        val index = queue.indexOfFirst { it.priority > value.priority }
        if (index < 0) queue.add(value) else queue.add(index, value)
        val sheet = viewModel.container.stateFlow.value.bottomDialogType
        // !== compares identity, so only the very list loaded at start keeps an alert waiting.
        if (!viewModel.isLoading && (whatsNew == null || sheet !== whatsNew)) {
            viewModel.showNextPendingWhatsNew()
        }
    }
}
