package calendar

/** A day as a cell of the calendar shows it. */
data class DayState(val day: Day)
