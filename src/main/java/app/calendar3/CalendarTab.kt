/*
 * The calendar's tabs, each carrying the string resource of its title.
 */
package app.calendar3

import app.R

/**
 * The calendar's tabs, in the order of the pager's pages: the month view, then the week view with
 * the picked day's publications.
 */
enum class CalendarTab(val titleRes: Int) {
    MONTH(R.string.calendar_tab_month),
    WEEK(R.string.calendar_tab_week)
}
