package app.calendar3

import app.ui.dialog.DialogUtils

internal class PostSecondSignalJob {
    /**
     * Reads and changes no state; only passes CalendarSignal.SECOND to emitValue.
     */
    suspend operator fun invoke(collector: xb.b_2<CalendarViewState, CalendarSideEffects>) {
        DialogUtils.emitValue(collector, CalendarSignal.SECOND)
    }
}
