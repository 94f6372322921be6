/*
 * Renders one day of the week strip, linking the strip's shared selection with the view model.
 */
package app.calendar

import androidx.compose.runtime.Composable
import app.calendar3.CalendarViewModel
import app.calendar3.CalendarViewState
import app.calendar3.DayCell
import app.ui.dialog.LineCalendarState
import calendar.Day
import calendar.DayState
import java.time.LocalDate

/**
 * A day of the week strip, with the dots of its publications. Tapping it picks the day on the
 * strip and shows its publications.
 */
@Composable
fun CalendarDay(date: LocalDate, state: LineCalendarState, viewState: CalendarViewState, viewModel: CalendarViewModel) {
    // The day is today when it equals the strip's today, and current when it equals the selection.
    // A day without publications gets null. A tap sets the selection before the view model is
    // told.
    DayCell(
        dayState = DayState(Day(date, isCurrentMonth = true, isToday = date == state.today)),
        publications = viewState.dayPublications.find { it.date == date },
        onDaySelected = { dayState ->
            state.selection.value = dayState.day.date
            viewModel.onWeekDaySelected(dayState.day.date)
        },
        isCurrent = date == state.selection.value,
    )
}
