/*
 * Forwards the date of each tapped month-view day to the view model's date selection.
 */
package app.calendar3

import calendar.DayState

/**
 * The month view's day taps, handed to the view model. Only kind 0 is used.
 */
class CalendarActionHandler(private val viewModel: CalendarViewModel, private val kind: Int) : DaySelectionListener {
    override fun onSelect(dayState: DayState) {
        viewModel.onDateSelected(dayState.day.date)
    }
}
