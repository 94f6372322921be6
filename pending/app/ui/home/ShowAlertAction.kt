package app.ui.home

import app.post.PostType
import app.ui.common.IntentScope
import app.ui.common.collectWith

class ShowAlertAction(private val itemType: PostType) {

    // Shows the "unhide all" alert for the given type
    suspend fun run(collector: IntentScope<HiddenViewState>) = collector.collectWith {
        // Throws if no HiddenAlert has isAll set for this type; the first match wins.
        state.copy(alertShown = HiddenAlert.values().first { it.isAll && it.type == itemType })
    }
}
