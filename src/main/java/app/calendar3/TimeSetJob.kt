/*
 * Sets the scheduled hour and minute in state through TimePickerAction kind 0 and casts its result
 * back to CalendarViewState.
 */
package app.calendar3

import org.orbitmvi.orbit.syntax.Syntax as SimpleSyntax

internal class TimeSetJob(
    private val hour: Int,
    private val minute: Int
) {
    suspend operator fun invoke(collector: SimpleSyntax<CalendarViewState, CalendarSideEffects>) {
        collector.reduce { TimePickerAction(hour, minute, 0)(this) as CalendarViewState }
    }
}
