package app.calendar3

import java.time.LocalDate
import org.orbitmvi.orbit.syntax.Syntax as SimpleSyntax

internal class DateIndexJob(
    private val date: LocalDate,
    private val index: Int
) {
    suspend operator fun invoke(collector: SimpleSyntax<CalendarViewState, CalendarSideEffects>) {
        // The date and the page of the day pager change together.
        collector.reduce { state.copy(selectedDate = date, currentIndexWeekPager = index) }
    }
}
