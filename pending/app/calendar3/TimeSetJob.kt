package app.calendar3

import app.ui.dialog.DialogUtils

internal class TimeSetJob(
    private val hour: Int,
    private val minute: Int
) {
    suspend operator fun invoke(collector: xb.b_2<CalendarViewState, CalendarSideEffects>) {
        // Only the scheduled time in state changes; no picker is touched.
        DialogUtils.collectWith(
            collector,
            TimePickerAction(hour, minute, 0)
        )
    }
}
