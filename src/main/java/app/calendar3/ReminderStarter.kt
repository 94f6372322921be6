/*
 * Schedules a post for the owner's calendar at the time held in state, then starts an intent
 * running ReminderJob with that same time.
 */
package app.calendar3

import java.time.LocalDateTime
import java.time.LocalTime
import kotlinx.coroutines.CoroutineScope

internal class ReminderStarter(private val owner: CalendarViewModel) {
    suspend operator fun invoke(scope: CoroutineScope) {
        val value = owner.container.stateFlow.value
        // For example, scheduledHours 9 and scheduledMinutes 5 give 09:05 on the selected date,
        // and LocalTime.of throws on out-of-range values.
        val time = LocalDateTime.of(
            value.selectedDate,
            LocalTime.of(value.scheduledHours, value.scheduledMinutes)
        )
        owner.schedulePost(
            owner.calendarId,
            time,
            true
        )
        owner.intent { ReminderJob(owner, time)(this) }
    }
}
