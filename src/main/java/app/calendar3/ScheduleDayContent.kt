/*
 * Lays out the scheduling screen inside a ConstraintLayout. From top to bottom it places the tabs,
 * a date and time field in scheduler mode only, a weekday header, a two-page pager and a status
 * label, with a confirm control over the pager while expanded. The pager state decides which page
 * is visible. expandedState is flipped by the date field and cleared once a picked time is passed
 * to the view model's onTimeSet.
 */
package app.calendar3

import android.text.format.DateFormat
import androidx.compose.foundation.ExperimentalFoundationApi
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.wrapContentWidth
import androidx.compose.foundation.pager.HorizontalPager
import androidx.compose.foundation.pager.PagerState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.NonRestartableComposable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstraintLayoutScope
import androidx.constraintlayout.compose.Dimension
import androidx.navigation.NavHostController
import java.time.DayOfWeek
import java.time.LocalDate
import java.time.format.DateTimeFormatter
import java.time.temporal.WeekFields
import java.util.Locale

@OptIn(ExperimentalFoundationApi::class)
// Not restartable: a state read in here recomposes the whole ConstraintLayout content, which
// makes the references anew. Recomposing this alone would make new references that no child
// carries.
@NonRestartableComposable
@Composable
fun ConstraintLayoutScope.ScheduleDayContent(
    pagerState: PagerState,
    mode: CalendarType,
    date: LocalDate,
    hour: Int,
    minute: Int,
    selectedDays: CalendarViewModel,
    expandedState: MutableState<Boolean>,
    navController: NavHostController
) {
    // All six references are made on every run, even those whose views appear only in some modes.
    val (tabRowRef, dateFieldRef, timePickerRef) = createRefs()
    val (weekdaysRef, pagerRef, statusRef) = createRefs()
    CalendarTabs(
        Modifier.wrapContentWidth()
            .constrainAs(tabRowRef) { top.linkTo(parent.top); start.linkTo(parent.start); end.linkTo(parent.end) }
            .padding(top = 18.dp, bottom = 20.dp),
        pagerState
    )
    if (mode == CalendarType.SCHEDULER) {
        // Builds weekday, month, unpadded day and four-digit year in the default locale, each name
        // with its first letter capitalised.
        val dateText = date.format(DateTimeFormatter.ofPattern("EEEE")).replaceFirstChar { it.titlecase() } + ' ' +
            date.format(DateTimeFormatter.ofPattern("MMMM")).replaceFirstChar { it.titlecase() } + ' ' +
            date.format(DateTimeFormatter.ofPattern("d")) + ", " + date.format(DateTimeFormatter.ofPattern("yyyy"))
        val is24HourFormat = DateFormat.is24HourFormat(LocalContext.current)
        // In 12-hour mode noon and later read as PM, midnight as 12 AM
        var displayHour = hour
        val period: String
        // Example trace: 13 shows as 01 PM, 12 stays 12 PM, 0 becomes 12 AM and 9 stays 09 AM. In
        // 24-hour mode the hour is left as it is and the period is empty.
        if (!is24HourFormat && displayHour >= 12) {
            if (displayHour > 12) displayHour -= 12
            period = "PM"
        } else {
            if (!is24HourFormat && displayHour == 0) displayHour = 12
            period = if (!is24HourFormat) "AM" else ""
        }
        // %02d pads both numbers to two digits, so hour 7 and minute 5 read 07 : 05.
        val timeText = String.format(Locale.getDefault(), "%02d : %02d %s", displayHour, minute, period)
        // Clicking the field flips expandedState, and the current value is passed so the field can
        // show it.
        DateTimeField(
            Modifier.constrainAs(dateFieldRef) { top.linkTo(tabRowRef.bottom) },
            { expandedState.value = !expandedState.value },
            dateText,
            timeText,
            expandedState.value
        )
    }
    // The weekday header sits below the lower edge of the tabs and the date field.
    val weekdaysBarrier = createBottomBarrier(tabRowRef, dateFieldRef)
    // remember has no keys, so the order is chosen once from the locale's first day of week and
    // kept while this stays in composition.
    val weekdays = remember {
        if (WeekFields.of(Locale.getDefault()).firstDayOfWeek == DayOfWeek.SUNDAY) CalendarViewModel.sundayFirstDays
        else CalendarViewModel.dayOfWeeks
    }
    WeekdayRow(
        modifier = Modifier.constrainAs(weekdaysRef) { top.linkTo(weekdaysBarrier) },
        daysOfWeek = weekdays
    )
    // One page per tab. Swiping is off, so pages change only through pagerState.
    HorizontalPager(
        modifier = Modifier.constrainAs(pagerRef) {
            // Stretched between the weekday header and the status label, the pager takes the
            // remaining height.
            top.linkTo(weekdaysRef.bottom)
            bottom.linkTo(statusRef.top)
            height = Dimension.fillToConstraints
        },
        state = pagerState,
        userScrollEnabled = false
    ) { page ->
        // Page 0 is the month view, page 1 the week view with the day's publications.
        when (page) {
            // Both pages receive the same CalendarViewModel instance.
            0 -> DayPicker(CalendarActionHandler(selectedDays, 0), selectedDays)
            1 -> CalendarScreen(navController, selectedDays)
        }
    }
    // Appears only while expanded, below the date field, and receives the current hour and minute.
    if (expandedState.value)
        ConfirmButton(
            Modifier.padding(horizontal = 16.dp).wrapContentWidth()
                .constrainAs(timePickerRef) { top.linkTo(dateFieldRef.bottom); start.linkTo(parent.start); end.linkTo(parent.end) },
            hour, minute
        ) { pickedHour, pickedMinute ->
            selectedDays.onTimeSet(pickedHour, pickedMinute)
            // Clearing the flag after storing the time hides this control and returns the date
            // field to its collapsed state.
            expandedState.value = false
        }
    // Pinned to the bottom edge; the pager's bottom links to this label.
    StatusLabel(
        Modifier.constrainAs(statusRef) { bottom.linkTo(parent.bottom); start.linkTo(parent.start); end.linkTo(parent.end) }
    )
}
