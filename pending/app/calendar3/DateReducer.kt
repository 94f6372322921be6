package app.calendar3

import java.time.LocalDate

internal class DateReducer(
    private val date: LocalDate,
    private val owner: CalendarViewModel,
    private val kind: Int
) : (xb.a_2<CalendarViewState>) -> CalendarViewState {
    // Every kind applies the same reduction.
    override fun invoke(reduce: xb.a_2<CalendarViewState>): CalendarViewState {
        // Throws ClassCastException if reduce.a holds another type.
        val state = reduce.a as CalendarViewState
        // The date and the week-pager index change together, so the pager matches.
        return state.copy(
            selectedDate = date,
            currentIndexWeekPager = owner.indexOfDate(date)
        )
    }
}
