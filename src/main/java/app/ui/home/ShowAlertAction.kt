package app.ui.home

import app.post.PostType
import org.orbitmvi.orbit.syntax.Syntax as SimpleSyntax

class ShowAlertAction(private val itemType: PostType) {

    // Shows the "unhide all" alert for the given type
    suspend fun run(collector: SimpleSyntax<HiddenViewState, CloseScreen>) = collector.reduce {
        // Throws if no HiddenAlert has isAll set for this type; the first match wins.
        state.copy(alertShown = HiddenAlert.values().first { it.isAll && it.type == itemType })
    }
}
