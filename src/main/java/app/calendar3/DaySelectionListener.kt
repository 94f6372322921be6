/*
 * A fun interface, so a lambda taking a DayState can serve as the listener.
 */
package app.calendar3

import calendar.DayState

/** Hears a tap on a day of the calendar. */
fun interface DaySelectionListener {
    fun onSelect(dayState: DayState)
}
