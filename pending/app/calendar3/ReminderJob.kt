package app.calendar3

import app.ui.dialog.DialogUtils
import java.time.LocalDateTime

internal class ReminderJob(
    private val owner: CalendarViewModel,
    private val time: LocalDateTime
) : suspend (xb.b_2<CalendarViewState, CalendarSideEffects>) -> Unit {
    override suspend fun invoke(collector: xb.b_2<CalendarViewState, CalendarSideEffects>) {
        // Throws NullPointerException if no event is selected or its accountId is null.
        val item = owner.selectedEvent!!
        val preview = item.preview
        val eventType = item.type
        val accountId = item.accountId!!
        val calendarId = owner.calendarId
        val summary = owner.getPostNotificationSummary(accountId)
        // The time is the one ReminderStarter already scheduled.
        DialogUtils.emitValue(
            collector,
            CalendarPostItem(calendarId, preview, time, eventType, summary, item.accountId!!)
        )
    }
}
