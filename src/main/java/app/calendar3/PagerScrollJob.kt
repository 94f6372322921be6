/*
 * Suspend job that copies the view state's selected date into the line calendar's selection and
 * jumps its pager, without animation, to the seven-day page holding that date.
 */
package app.calendar3

import androidx.compose.runtime.State
import app.ui.dialog.LineCalendarState
import kotlinx.coroutines.CoroutineScope
import java.time.temporal.ChronoUnit

internal class PagerScrollJob(
    val calendarState: State<CalendarViewState>,
    val scrollState: LineCalendarState
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        val targetDate = calendarState.value.selectedDate
        val monthsDiff = ChronoUnit.DAYS.between(scrollState.today, targetDate)
        // monthsDiff counts days: with lazyDays 700 and a target 10 days after today, (700 + 10 -
        // 1) / 7 = 101.28 floors to page 101.
        val index = Math.floor(
            (scrollState.lazyDays.value.toInt() + monthsDiff - 1L) / 7.0
        ).toInt()
        
        // Select the target date, then move the pager to its week
        scrollState.selection.value = targetDate
        
        scrollState.pagerState.scrollToPage(index, 0f)
    }
}
