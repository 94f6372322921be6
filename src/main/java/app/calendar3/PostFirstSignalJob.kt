/*
 * Posts CalendarSignal.FIRST as an Orbit side effect through the given collector and leaves state
 * unchanged.
 */
package app.calendar3

import org.orbitmvi.orbit.syntax.Syntax as SimpleSyntax

internal class PostFirstSignalJob {
    suspend operator fun invoke(collector: SimpleSyntax<CalendarViewState, CalendarSideEffects>) {
        collector.postSideEffect(CalendarSignal.FIRST)
    }
}
