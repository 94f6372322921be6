package app.calendar3

import app.ui.dialog.DialogUtils

internal class PostFirstSignalJob {
    suspend operator fun invoke(collector: xb.b_2<CalendarViewState, CalendarSideEffects>) {
        // Reads and changes no state; only passes CalendarSignal.FIRST to emitValue.
        DialogUtils.emitValue(collector, CalendarSignal.FIRST)
    }
}
