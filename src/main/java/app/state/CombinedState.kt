package app.state

import app.whatsnew.SelectionState

/**
 * The main screen's invite flag together with the multi-select and palette states, as one value
 * of a combined flow: [enabled] tells whether the invite dialog should be shown, [firstState] is
 * the multi-select state and [secondState] the palette state.
 */
data class CombinedState(
    val enabled: Boolean,
    val firstState: SelectionState,
    val secondState: SelectionState,
)
