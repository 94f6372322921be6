package app.calendar3

import app.layout.ActionLambda
import app.ui.dialog.DialogUtils
import java.time.LocalDate

internal class DateIndexJob(
    private val date: LocalDate,
    private val index: Int
) {
    suspend operator fun invoke(collector: xb.b_2<CalendarViewState, CalendarSideEffects>) {
        // Kind 5 is forwarded to ActionLambda; this job adds no reduction itself.
        DialogUtils.collectWith(
            collector,
            ActionLambda(date, index, 5)
        )
    }
}
