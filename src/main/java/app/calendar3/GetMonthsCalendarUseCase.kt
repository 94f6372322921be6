/*
 * Lays out one month as week rows of seven days, flagging for each day whether it is in the month
 * and whether it is today.
 */
package app.calendar3

import calendar.Day
import calendar.Week
import java.time.DayOfWeek
import java.time.LocalDate
import java.time.YearMonth
import java.time.temporal.TemporalAdjusters
import java.time.temporal.WeekFields
import java.util.Locale

/**
 * The weeks of a month as the month view lays them out: whole weeks starting on the locale's
 * first day of the week, so the first and last weeks may hold days of the neighbouring months.
 */
class GetMonthsCalendarUseCase {
    operator fun invoke(month: YearMonth): List<Week> {
        val firstDayOfWeek: DayOfWeek = WeekFields.of(Locale.getDefault()).firstDayOfWeek
        val today = LocalDate.now()
        val weeks = mutableListOf<Week>()
        // The first row starts on the first day of the week that falls on or before the 1st. For
        // example, with Monday first, a month that begins on a Wednesday starts two days earlier.
        var weekStart = month.atDay(1).with(TemporalAdjusters.previousOrSame(firstDayOfWeek))
        // Rows are added until the next one would start after the month's last day, which gives
        // four to six rows.
        while (!weekStart.isAfter(month.atEndOfMonth())) {
            val days = (0L until 7L).map { offset ->
                val date = weekStart.plusDays(offset)
                Day(date, YearMonth.from(date) == month, date == today)
            }
            // Only the first row is flagged isFirstWeekOfTheMonth, because the list is still empty
            // at that point.
            weeks.add(Week(isFirstWeekOfTheMonth = weeks.isEmpty(), days = days))
            weekStart = weekStart.plusWeeks(1L)
        }
        return weeks
    }
}
