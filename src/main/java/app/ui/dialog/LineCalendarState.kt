/*
 * Holds the pager and selected-day state of the week strip. It turns a page index into that week's
 * first date, using the first day of the week of the default locale.
 */
package app.ui.dialog

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.runtime.derivedStateOf
import com.google.accompanist.pager.PagerState
import java.time.LocalDate
import java.time.temporal.ChronoUnit
import java.time.temporal.WeekFields
import java.util.Locale

/**
 * State of the week strip: page 0 is the week holding [today], each later page the next week.
 * [selection] is the picked day.
 */
class LineCalendarState(
    val pagerState: PagerState,
    val selection: MutableState<LocalDate>,
) {
    /**
     * Captured once when the state is created, so the pages keep the same dates even if the app
     * stays open past midnight.
     */
    val today: LocalDate = LocalDate.now()

    /**
     * Today's 1-based position in the locale's week, 1..7: a Wednesday gives 3 where weeks start
     * on Monday and 4 where they start on Sunday.
     */
    val lazyDays: State<Int> = derivedStateOf {
        // Moves today back to day 1 of its locale week. For a Wednesday with Monday-first weeks
        // that is the Monday two days earlier, so the count below gives 2 + 1 = 3, and page 1 then
        // starts on the following Monday.
        val firstOfWeek = today.with(WeekFields.of(Locale.getDefault()).dayOfWeek(), 1)
        ChronoUnit.DAYS.between(firstOfWeek, today).toInt() + 1
    }

    /** The first day of the week on [page]. */
    fun weekStart(page: Int): LocalDate =
        today.minusDays(lazyDays.value - 1L).plusWeeks(page.toLong())
}
