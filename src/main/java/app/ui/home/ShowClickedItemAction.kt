/*
 * Stores the clicked item so a confirmed unhide knows its post; the alert is separate.
 */
package app.ui.home

import app.ui.PublicationItem
import org.orbitmvi.orbit.syntax.Syntax as SimpleSyntax

class ShowClickedItemAction(private val clickedItem: PublicationItem) {

    suspend fun run(collector: SimpleSyntax<HiddenViewState, CloseScreen>) = collector.reduce {
        state.copy(clickedItem = clickedItem)
    }
}
