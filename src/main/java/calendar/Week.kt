/*
 * Pairs a list of days with a flag for the month's first week.
 */
package calendar

data class Week(
    val isFirstWeekOfTheMonth: Boolean,
    val days: List<*>
)
