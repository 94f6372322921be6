package app.calendar3

import app.ui.dialog.DialogUtils

internal class RepostSecondSignalJob {
    /**
     * Passes the same CalendarSignal.SECOND as PostSecondSignalJob; no state is touched.
     */
    suspend operator fun invoke(collector: xb.b_2<CalendarViewState, CalendarSideEffects>) {
        DialogUtils.emitValue(collector, CalendarSignal.SECOND)
    }
}
