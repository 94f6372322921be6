/*
 * A single function object that either adjusts a ConstrainScope layout or returns a modified copy
 * of the PublicationViewState held in a ReduceScope, depending on its mode. Modes 0 and 1 change
 * layout and return Unit, while every other mode returns a new state.
 */
package app.composer

import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.Dimension
import app.ui.compose2.applyPaddingAll

class ConstraintReducer(private val mode: Int) : (Any) -> Any {

    override operator fun invoke(scope: Any): Any {
        // The argument must match the mode. A ReduceScope in mode 0 or 1, or a ConstrainScope in
        // any other mode, throws ClassCastException.
        when (mode) {
            0 -> {
                applyPaddingAll(scope as ConstrainScope)
                return Unit
            }
            1 -> {
                val constrainScope = scope as ConstrainScope
                // Pins the top edge to the parent's top and lets the width stretch between the
                // horizontal constraints.
                constrainScope.top.linkTo(constrainScope.parent.top)
                constrainScope.width = Dimension.fillToConstraints
                return Unit
            }
            // Mode 2 clears carousel items. Modes 3 and 5 show the tutorial, modes 4 and 6 hide
            // it, and any other mode, including 7, clears dialog.
            2 -> return (scope as ReduceScope<PublicationViewState>).state.copy(
                carouselItems = emptyList(),
            )
            3 -> return (scope as ReduceScope<PublicationViewState>).state.copy(
                showTutorial = true,
            )
            4 -> return (scope as ReduceScope<PublicationViewState>).state.copy(
                showTutorial = false,
            )
            5 -> return (scope as ReduceScope<PublicationViewState>).state.copy(showTutorial = true)
            6 -> return (scope as ReduceScope<PublicationViewState>).state.copy(showTutorial = false)
            else -> return (scope as ReduceScope<PublicationViewState>).state.copy(dialog = null)
        }
    }

    /**
     * These names don't describe the effect: MODE_FILL (5) shows the tutorial and MODE_BOTTOM (4)
     * hides it. Each instance is shared.
     */
    companion object {
        val MODE_START = ConstraintReducer(0)
        val MODE_END = ConstraintReducer(1)
        val MODE_CENTER = ConstraintReducer(2)
        val MODE_TOP = ConstraintReducer(3)
        val MODE_BOTTOM = ConstraintReducer(4)
        val MODE_FILL = ConstraintReducer(5)
        val MODE_WRAP = ConstraintReducer(6)
        val MODE_NONE = ConstraintReducer(7)
    }
}
