/*
 * A coroutine body that expands the collapsing offset first and then animates the grid to the
 * event's item index.
 */
package app.cropper.ui

import androidx.compose.foundation.lazy.grid.LazyGridState
import app.cropper.collapsing.CollapsingState
import kotlinx.coroutines.CoroutineScope

class GridScrollTask(
    val collapsingState: CollapsingState,
    val gridState: LazyGridState,
    val event: SideEffect
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        collapsingState.offset.expand()
        // The event must be a ScrollToItem; any other type throws ClassCastException after the
        // expand has already run.
        val ev = event as ScrollToItem
        gridState.animateScrollToItem(ev.index)
    }
}
