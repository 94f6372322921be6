package app.calendar3

import app.ui.dialog.DialogUtils
import java.time.LocalDate

internal class SelectDateJob(
    private val date: LocalDate,
    private val owner: CalendarViewModel
) {
    /**
     * Same reduction as SelectDateAndNotifyJob, but no DateSelectedEffect follows it.
     */
    suspend operator fun invoke(collector: xb.b_2<CalendarViewState, CalendarSideEffects>) {
        DialogUtils.collectWith(
            collector,
            DateReducer(date, owner, 1)
        )
    }
}
