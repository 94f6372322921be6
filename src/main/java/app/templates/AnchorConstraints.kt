/*
 * One untyped function class serves two callbacks picked by mode: mode 0 sizes a constraint-layout
 * element to match its parent, and any other mode marks the templates view state as in progress.
 */
package app.templates

import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.Dimension
import org.orbitmvi.orbit.syntax.IntentContext as SimpleContext
import kotlin.Unit

class AnchorConstraints(private val mode: Int) : (Any?) -> Any {

    override fun invoke(target: Any?): Any {
        when (mode) {
            // The caller must pass a ConstrainScope for mode 0 and an IntentContext for any other
            // mode. An argument of the wrong type fails the cast with ClassCastException.
            0 -> {
                // Stretches the element over the whole parent
                val scope = target as ConstrainScope
                scope.width = Dimension.matchParent
                scope.height = Dimension.matchParent
                return Unit
            }
            else -> {
                @Suppress("UNCHECKED_CAST")
                val context = target as SimpleContext<TemplatesViewState>
                // Only isInProgress is set here. The returned value is the new state.
                return context.state.copy(isInProgress = true)
            }
        }
    }

    companion object {
        val FILL_PARENT = AnchorConstraints(0)

        val MARK_READY = AnchorConstraints(1)
    }
}
