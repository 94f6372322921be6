package app.calendar3

import app.ui.dialog.DialogUtils
import java.time.LocalDate

internal class SelectDateAndNotifyJob(
    private val date: LocalDate,
    private val owner: CalendarViewModel
) {
    suspend operator fun invoke(collector: xb.b_2<CalendarViewState, CalendarSideEffects>) {
        DialogUtils.collectWith(
            collector,
            DateReducer(date, owner, 0)
        )
        // Runs only after collectWith returns, so the effect follows the date update.
        DialogUtils.emitValue(collector, DateSelectedEffect())
    }
}
