/*
 * Suspend job run inside an Orbit intent; its reduce copies the current state with the given day
 * list and sets currentIndexWeekPager to scrollDelta, which StateCollector passes as -1 when the
 * selected day is missing.
 */
package app.calendar3

import org.orbitmvi.orbit.syntax.Syntax as SimpleSyntax
import publication.DayPublications

internal class ScrollToSelectedJob(
    val scheduledItems: List<DayPublications>,
    val scrollDelta: Int
) : suspend (SimpleSyntax<CalendarViewState, CalendarSideEffects>) -> Unit {

    override suspend fun invoke(syntax: SimpleSyntax<CalendarViewState, CalendarSideEffects>) {
        // The days and the pager's page change together.
        syntax.reduce { state.copy(dayPublications = scheduledItems, currentIndexWeekPager = scrollDelta) }
    }
}
