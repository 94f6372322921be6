package app.calendar3

import app.layout.ListIndexFunction
import app.mvi.IntentSyntax
import app.ui.dialog.DialogUtils
import publication.DayPublications

internal class ScrollToSelectedJob(
    val scheduledItems: List<DayPublications>,
    val scrollDelta: Int
) : suspend (IntentSyntax) -> Unit {

    override suspend fun invoke(syntax: IntentSyntax) {
        // Builds the scroll from the days and the delta, then reduces it into the syntax.
        val scroll = ListIndexFunction(scheduledItems, scrollDelta, 4)
        DialogUtils.reduce(
            syntax,
            scroll
        )
    }
}
