package app.calendar3

import android.text.format.DateFormat
import androidx.compose.foundation.ExperimentalFoundationApi
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.wrapContentWidth
import androidx.compose.foundation.pager.HorizontalPager
import androidx.compose.foundation.pager.PagerState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.currentComposer
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstraintLayoutScope
import app.templates.ActionCallback
import app.captions2.ConstraintSetLambda
import app.compose.ComposeHelpers
import app.days.DayHandler
import app.invite.ConstrainBlock
import app.main.ComposeLambdaDispatch
import app.onboarding.ConstrainChainLambda
import app.ui.LambdaDispatcher
import java.time.DayOfWeek
import java.time.LocalDate
import java.time.format.DateTimeFormatter
import java.time.temporal.WeekFields
import java.util.Locale

/**
 * Lays out the tab row, the date and time field in scheduler mode only, the weekday row, the day
 * pager, the time picker while expanded, and the status label.
 */
@OptIn(ExperimentalFoundationApi::class)
@Composable
fun ConstraintLayoutScope.ScheduleDayContent(
    pagerState: PagerState,
    mode: CountDao,
    date: LocalDate,
    hour: Int,
    minute: Int,
    selectedDays: CalendarViewModel,
    expandedState: MutableState<Boolean>,
    dayHandler: DayHandler?
) {
    val (tabRowRef, dateFieldRef, timePickerRef) = createRefs()
    val (weekdaysRef, pagerRef, statusRef) = createRefs()
    Modifier.wrapContentWidth()
        .constrainAs(tabRowRef, ConstraintBlock.START)
        .padding(top = 18.dp, bottom = 20.dp)
        .TabRow(pagerState)
    if (mode == CountDao.SCHEDULER) {
        // Day and month names come from the default formatting locale.
        val dateText = ComposeHelpers.capitalize(date.format(DateTimeFormatter.ofPattern("EEEE"))) + ' ' +
            ComposeHelpers.capitalize(date.format(DateTimeFormatter.ofPattern("MMMM"))) + ' ' +
            date.format(DateTimeFormatter.ofPattern("d")) + ", " + date.format(DateTimeFormatter.ofPattern("yyyy"))
        // Follows the device's 12/24-hour setting for this context.
        val is24HourFormat = DateFormat.is24HourFormat(LocalContext.current)
        // In 12-hour mode noon and later read as PM, midnight as 12 AM
        var displayHour = hour
        val period: String
        if (!is24HourFormat && displayHour >= 12) {
            if (displayHour > 12) displayHour -= 12
            period = "PM"
        } else {
            if (!is24HourFormat && displayHour == 0) displayHour = 12
            period = if (!is24HourFormat) "AM" else ""
        }
        // Example: hour 13, minute 5 gives "01 : 05 PM" in 12-hour mode and "13 : 05 " in 24-hour
        // mode, with a trailing space.
        val timeText = String.format(Locale.getDefault(), "%02d : %02d %s", displayHour, minute, period)
        DateTimeField(
            Modifier.constrainAs(dateFieldRef, ConstrainBlock(tabRowRef, 10)),
            ActionCallback(selectedDays, 17, expandedState),
            dateText,
            timeText,
            expandedState.value
        )
    }
    // The barrier spans the tab row and the date field, so the weekday row sits below whichever of
    // them ends lower.
    val weekdaysBarrier = createBottomBarrier(tabRowRef, dateFieldRef)
    // Computed once while composed, so a later locale change is not picked up. Sunday-first
    // locales get sundayFirstDays.
    val weekdays = remember {
        if (WeekFields.of(Locale.getDefault()).firstDayOfWeek == DayOfWeek.SUNDAY) CalendarViewModel.sundayFirstDays
        else CalendarViewModel.dayOfWeeks
    }
    WeekdayRow(
        Modifier.constrainAs(weekdaysRef, ConstrainChainLambda(weekdaysBarrier, 2)),
        weekdays
    )
    // One page per Gateway value. Swiping is off, so pages change only through pagerState.
    HorizontalPager(
        pageCount = Gateway.values().size,
        modifier = Modifier.constrainAs(pagerRef, ConstraintSetLambda(weekdaysRef, statusRef, 2)),
        state = pagerState,
        userScrollEnabled = false
    ) { page ->
        ComposeLambdaDispatch(selectedDays, 9, dayHandler).invoke(page, currentComposer, 0)
    }
    // The picker is attached below the date field and is shown only while expanded.
    if (expandedState.value)
        ConfirmButton(
            Modifier.padding(horizontal = 16.dp).wrapContentWidth()
                .constrainAs(timePickerRef, ConstrainBlock(dateFieldRef, 11)),
            hour, minute, LambdaDispatcher(selectedDays, 20, expandedState)
        )
    StatusLabel(
        Modifier.constrainAs(statusRef, ConstraintBlock.CENTER)
    )
}
