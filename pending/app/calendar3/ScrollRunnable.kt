/*
 * Runnable that scrolls the timeline view to the state's scheduled hours, passing false when index
 * is 0 and true for any other index.
 */
package app.calendar3

import app.timeline.TimelineView

internal class ScrollRunnable(
    val view: TimelineView,
    val state: CalendarViewState,
    val index: Int
) : Runnable {
    override fun run() {
        when (index) {
            0 -> view.scrollTo(state.scheduledHours, false)
            else -> view.scrollTo(state.scheduledHours, true)
        }
    }
}
