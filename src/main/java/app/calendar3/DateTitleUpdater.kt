/*
 * Suspend function object that writes the LineCalendarState's selected day into a Compose string
 * state as "weekday day month year". The cast throws if the selection holds anything but a
 * LocalDate, and each call builds its formatters afresh.
 */
package app.calendar3

import androidx.compose.runtime.MutableState
import app.ui.dialog.LineCalendarState
import kotlinx.coroutines.CoroutineScope
import java.time.LocalDate
import java.time.format.DateTimeFormatter

internal class DateTitleUpdater(
    private val dateTitle: MutableState<String>,
    private val state: LineCalendarState
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        val selectedDate = state.selection.value as LocalDate
        val dayOfWeekFormatter = DateTimeFormatter.ofPattern("EEEE")
        val monthFormatter = DateTimeFormatter.ofPattern("MMMM")
        val dayOfMonthFormatter = DateTimeFormatter.ofPattern("d")
        val yearFormatter = DateTimeFormatter.ofPattern("yyyy")
        // ofPattern uses the default locale, so names follow the device language; replaceFirstChar
        // capitalises only the first letter, for languages that print weekday and month names in
        // lower case.
        val dayOfWeek = selectedDate.format(dayOfWeekFormatter).replaceFirstChar { it.titlecase() }
        val month = selectedDate.format(monthFormatter).replaceFirstChar { it.titlecase() }
        val dayOfMonth = selectedDate.format(dayOfMonthFormatter)
        val year = selectedDate.format(yearFormatter)
        dateTitle.value = "$dayOfWeek $dayOfMonth $month $year"
    }
}
