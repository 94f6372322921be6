package calendar

import java.time.LocalDate

/**
 * One day of a month's grid. Days of the neighbouring months that fill the first and last weeks
 * are not [isCurrentMonth].
 */
data class Day(
    val date: LocalDate,
    val isCurrentMonth: Boolean,
    val isToday: Boolean
)
