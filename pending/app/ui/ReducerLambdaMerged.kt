/*
 * Holds two function objects for list and pull-to-refresh UI. One maps an index to one of two
 * values of a list entry, with the field picked once by a flag at construction. The other is a
 * graphics-layer block that places a refresh indicator from the pull state each time it runs, and
 * can also scale it.
 */
package app.ui

import androidx.compose.animation.core.LinearOutSlowInEasing
import androidx.compose.ui.graphics.GraphicsLayerScope
import app.list.ListEntry
import androidx.compose.material.pullrefresh.PullRefreshState

/** Возвращает одно из двух значений элемента списка по индексу */
internal class EntryValueLambda(
    private val entries: List<ListEntry>,
    private val usePrimary: Boolean,
) : (Int) -> Any? {

    /**
     * The field is fixed per instance, so the primary and secondary values each need their own
     * lambda.
     */
    override fun invoke(index: Int): Any? {
        // index is not range-checked here; an index outside entries throws
        // IndexOutOfBoundsException.
        return if (usePrimary) entries[index].primaryValue else entries[index].secondaryValue
    }
}

/** Смещает и масштабирует индикатор обновления по мере вытягивания */
internal class PullRefreshTransformLambda(
    private val state: PullRefreshState,
    private val scale: Boolean,
) : (GraphicsLayerScope) -> Unit {

    override fun invoke(layer: GraphicsLayerScope) {
        // Shifting up by the layer height keeps the indicator above its slot; height 40, position
        // 10 gives translationY -30.
        layer.translationY = state.position - layer.size.height
        if (scale && !state.refreshing) {
            // Pull progress is eased, then clamped, so scale stays 1 past the threshold; scale is
            // not set while refreshing.
            val scaleFraction = LinearOutSlowInEasing.transform(state.position / state.threshold)
                .coerceIn(0f, 1f)
            // Both axes get the same fraction, so the indicator grows evenly rather than
            // stretching.
            layer.scaleX = scaleFraction
            layer.scaleY = scaleFraction
        }
    }
}
