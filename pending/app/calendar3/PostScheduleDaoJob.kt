/*
 * Passes ScheduleDao to DialogUtils.emitValue, along with the given collector, when invoked.
 */
package app.calendar3

import app.ui.dialog.DialogUtils

internal class PostScheduleDaoJob {
    suspend operator fun invoke(collector: xb.b_2<CalendarViewState, CalendarSideEffects>) {
        DialogUtils.emitValue(collector, ScheduleDao)
    }
}
