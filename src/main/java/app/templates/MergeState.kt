/*
 * Orbit reducer that concatenates the two lists and merges each pair of maps. The rest of the
 * state is taken from the state current at reduce time.
 */
package app.templates

import android.graphics.Bitmap
import org.orbitmvi.orbit.syntax.IntentContext as SimpleContext

/**
 * Reducer that appends a new page of templates and merges its bitmaps into the current state.
 */
class MergeState(
    private val itemsA: List<DetailState>,
    private val itemsB: List<DetailState>,
    private val mapA: Map<String, List<Bitmap>>,
    private val mapB: Map<String, List<Bitmap>>,
    private val mapC: Map<String, Bitmap>,
    private val mapD: Map<String, Bitmap>,
    private val mapE: Map<String, Bitmap>,
    private val mapF: Map<String, Bitmap>
) : (SimpleContext<TemplatesViewState>) -> TemplatesViewState {
    override fun invoke(scope: SimpleContext<TemplatesViewState>): TemplatesViewState {
        // Map plus keeps the right-hand value on a shared key, so an id that is already present
        // takes the new page's bitmaps.
        return scope.state.copy(
            templates = itemsA + itemsB,
            templateImages = mapA + mapB,
            imagePlaceholders = mapC + mapD,
            colorPlaceholders = mapE + mapF,
            isInProgress = false
        )
    }
}
