/*
 * Renders the paged week strip. LineCalendarState supplies the pager state and each page's first
 * date, and the caller's dayContent draws each day cell.
 */
package app.ui.dialog

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import com.google.accompanist.pager.ExperimentalPagerApi
import com.google.accompanist.pager.HorizontalPager
import java.time.LocalDate

/** The week strip spans a year from the current week. */
private const val WEEKS = 53

/**
 * The week strip: one page per week, from the week holding today on, each page the seven days of
 * its week drawn by [dayContent].
 */
@OptIn(ExperimentalPagerApi::class)
@Composable
fun LineCalendar(state: LineCalendarState, dayContent: @Composable (LocalDate) -> Unit) {
    // The page count is fixed, so the strip cannot be swiped to weeks before the current one or
    // past the last page.
    HorizontalPager(count = WEEKS, state = state.pagerState, modifier = Modifier.fillMaxWidth()) { page ->
        Row(Modifier.fillMaxWidth()) {
            val weekStart = state.weekStart(page)
            // offset runs from 0 to 6, so each page shows exactly seven consecutive dates starting
            // at its week start.
            for (offset in 0L until 7L) {
                // Equal weights split the row into seven cells of the same width, each centring
                // its day.
                Box(Modifier.weight(1f), contentAlignment = Alignment.Center) {
                    dayContent(weekStart.plusDays(offset))
                }
            }
        }
    }
}
