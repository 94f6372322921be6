/*
 * One flow collector type serves several flows of a CalendarViewModel, with ownerIndex choosing
 * how each value is cast and applied: 0 for day lists, 1 for a selected post, 2 for the dialog
 * flag and any other for the initialized flag. A value of the wrong type throws
 * ClassCastException.
 */
package app.calendar3

import app.post.Post
import kotlinx.coroutines.flow.FlowCollector
import publication.DayPublications

class StateCollector(val owner: CalendarViewModel, val ownerIndex: Int) : FlowCollector<Any?> {
    override suspend fun emit(value: Any?) {
        when (ownerIndex) {
            0 -> {
                val list = value as List<DayPublications>
                // Find the index of the selected date in the list, -1 if absent
                val currentDateIndex = list.indexOfFirst { 
                    it.date == owner.container.stateFlow.value.selectedDate 
                }
                // Both branches yield currentDateIndex, so a missing date reaches the pager index
                // as -1.
                val toBottom = if (currentDateIndex != -1) currentDateIndex else -1
                owner.intent { ScrollToSelectedJob(list, toBottom)(this) }
            }
            1 -> {
                val value = value as Post?
                value?.also { scheduledEvent ->
                    owner.selectedEvent = scheduledEvent
                    owner.intent { SelectedPostJob(owner)(this) }
                }
            }
            2 -> owner.isDialogShown = value as Boolean
            else -> owner.isInitialized = value as Boolean
        }
    }
}
