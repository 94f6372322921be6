/*
 * Reducer that copies the current FeedState, clearing refreshing and setting the Instagram bar and
 * palette flags from its captured values.
 */
package app.ui

import app.mvi.ReduceScope

internal class PaletteStateCopier(
    val isPending: Boolean,
    val paletteActive: Boolean
) : Function1<ReduceScope, FeedState> {

    override operator fun invoke(stateScope: ReduceScope): FeedState {
        return (stateScope.state as FeedState).copy(
            refreshing = false,
            showConnectInstagramBar = isPending,
            paletteActive = paletteActive
        )
    }
}
