/*
 * Posts a CalendarPostItem side effect built from the owner's selected event at a given time, with
 * the owner's calendar id and a notification summary fetched for that event's account.
 */
package app.calendar3

import java.time.LocalDateTime
import org.orbitmvi.orbit.syntax.Syntax as SimpleSyntax

internal class ReminderJob(
    private val owner: CalendarViewModel,
    private val time: LocalDateTime
) : suspend (SimpleSyntax<CalendarViewState, CalendarSideEffects>) -> Unit {
    override suspend fun invoke(collector: SimpleSyntax<CalendarViewState, CalendarSideEffects>) {
        // Throws NullPointerException when no event is selected or the event has no account id, so
        // this job must run after an event is chosen.
        val item = owner.selectedEvent!!
        val preview = item.preview
        val eventType = item.type
        val accountId = item.accountId!!
        val calendarId = owner.calendarId
        val summary = owner.getPostNotificationSummary(accountId)
        collector.postSideEffect(CalendarPostItem(calendarId, preview, time, eventType, summary, item.accountId!!))
    }
}
