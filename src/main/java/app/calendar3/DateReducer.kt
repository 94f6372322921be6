/*
 * Reduces the calendar state to a chosen date by copying the current state with selectedDate set
 * and the week pager index looked up through CalendarViewModel.indexOfDate for that owner.
 */
package app.calendar3

import java.time.LocalDate
import org.orbitmvi.orbit.syntax.IntentContext

internal class DateReducer(
    private val date: LocalDate,
    private val owner: CalendarViewModel,
    private val kind: Int
) : (IntentContext<CalendarViewState>) -> CalendarViewState {
    // Every kind applies the same reduction.
    override fun invoke(reduce: IntentContext<CalendarViewState>): CalendarViewState {
        val state = reduce.state
        return state.copy(
            selectedDate = date,
            currentIndexWeekPager = CalendarViewModel.indexOfDate(owner, date)
        )
    }
}
