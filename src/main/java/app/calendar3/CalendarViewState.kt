/*
 * Holds everything the calendar screen draws, replaced as a whole on each state change.
 */
package app.calendar3

import publication.DayPublications
import java.time.LocalDate
import java.time.YearMonth

/**
 * Equality is structural, so an unchanged copy compares equal.
 */
data class CalendarViewState(
    val months: List<YearMonth>,
    val scheduledHours: Int,
    val scheduledMinutes: Int,
    val selectedDate: LocalDate,
    val dayPublications: List<DayPublications>,
    val currentIndexWeekPager: Int,
    val calendarType: CalendarType
)
