/*
 * Selects a date through DateReducer, which also updates the week pager index, then posts
 * DateSelectedEffect.
 */
package app.calendar3

import java.time.LocalDate
import org.orbitmvi.orbit.syntax.Syntax as SimpleSyntax

internal class SelectDateAndNotifyJob(
    private val date: LocalDate,
    private val owner: CalendarViewModel
) {
    suspend operator fun invoke(collector: SimpleSyntax<CalendarViewState, CalendarSideEffects>) {
        collector.reduce(DateReducer(date, owner, 0))
        // The effect is posted after the reduce, so a handler that reads state sees the new date.
        collector.postSideEffect(DateSelectedEffect())
    }
}
