package app.calendar3

import app.ui.dialog.DialogUtils

internal class PostThirdSignalJob {
    /**
     * Reads and changes no state; only passes CalendarSignal.THIRD to emitValue.
     */
    suspend operator fun invoke(collector: xb.b_2<CalendarViewState, CalendarSideEffects>) {
        DialogUtils.emitValue(collector, CalendarSignal.THIRD)
    }
}
