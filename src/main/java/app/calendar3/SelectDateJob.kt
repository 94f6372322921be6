/*
 * Reduces state to the given date and its week pager index through DateReducer, without posting
 * any side effect.
 */
package app.calendar3

import java.time.LocalDate
import org.orbitmvi.orbit.syntax.Syntax as SimpleSyntax

internal class SelectDateJob(
    private val date: LocalDate,
    private val owner: CalendarViewModel
) {
    suspend operator fun invoke(collector: SimpleSyntax<CalendarViewState, CalendarSideEffects>) {
        collector.reduce(DateReducer(date, owner, 1))
    }
}
