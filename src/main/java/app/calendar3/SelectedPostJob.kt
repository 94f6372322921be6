/*
 * Sets the scheduler's starting date, hour, minutes and week-pager index in a single reduce, from
 * the owner's selected event.
 */
package app.calendar3

import java.time.LocalDateTime
import org.orbitmvi.orbit.syntax.Syntax as SimpleSyntax

/**
 * The post to schedule has loaded: the scheduler starts at its time when that is still ahead, and
 * one hour from now otherwise.
 */
internal class SelectedPostJob(private val owner: CalendarViewModel) {
    suspend operator fun invoke(collector: SimpleSyntax<CalendarViewState, CalendarSideEffects>) {
        val postTime = owner.selectedEvent?.time
        val now = LocalDateTime.now()
        // A post with no time, or one due at or before now, starts an hour from now. For example,
        // a post set for 09:00 and opened at 10:15 starts at 11:15.
        val start = if (postTime != null && postTime.isAfter(now)) postTime else now.plusHours(1L)
        collector.reduce {
            state.copy(
                selectedDate = start.toLocalDate(),
                scheduledHours = start.hour,
                scheduledMinutes = start.minute,
                currentIndexWeekPager = CalendarViewModel.indexOfDate(owner, start.toLocalDate())
            )
        }
    }
}
