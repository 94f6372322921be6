/*
 * Draws the month view from the view model's state. For each month in state.months it asks weeksOf
 * for the week rows and gives each row equal-width cells, one per day. A day's dots come from the
 * dayPublications entry with the same date, and isCurrent marks the selected date.
 */
package app.calendar3

import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import calendar.Day
import calendar.DayState
import org.orbitmvi.orbit.compose.collectAsState
import java.time.format.DateTimeFormatter

/**
 * The month view: the calendar's months one under another, each a grid of its weeks. A day
 * shows the dots of its publications, the picked day is marked, and a tap on a day from today on
 * goes to [onDaySelected].
 */
@Composable
fun DayPicker(onDaySelected: DaySelectionListener, viewModel: CalendarViewModel) {
    val state by viewModel.collectAsState()
    // LLLL is the standalone month name in the default locale, followed here by the year; where
    // that name is lowercase, replaceFirstChar capitalises its first letter.
    val titleFormat = DateTimeFormatter.ofPattern("LLLL yyyy")
    LazyColumn(Modifier.fillMaxSize()) {
        items(state.months) { month ->
            Text(
                text = month.format(titleFormat).replaceFirstChar { it.titlecase() },
                modifier = Modifier.padding(start = 16.dp, top = 12.dp, bottom = 4.dp),
                style = MaterialTheme.typography.subtitle1,
                fontWeight = FontWeight.SemiBold,
            )
            for (week in viewModel.weeksOf(month)) {
                Row(Modifier.fillMaxWidth().padding(horizontal = 8.dp)) {
                    for (day in week.days) {
                        day as Day
                        // weight(1f) gives every day an equal share, so the blank cell of a
                        // neighbouring month's day still holds its column.
                        Row(Modifier.weight(1f)) {
                            // Days of the neighbouring months stay blank; they belong to the
                            // months above and below.
                            if (day.isCurrentMonth) {
                                // find scans the whole list for each day and gives null for a day
                                // without publications.
                                DayCell(
                                    dayState = DayState(day),
                                    publications = state.dayPublications.find { it.date == day.date },
                                    onDaySelected = onDaySelected,
                                    isCurrent = day.date == state.selectedDate,
                                )
                            }
                        }
                    }
                }
            }
        }
    }
}
