/*
 * Turns an integer mode into one of two behaviours behind a single Function1. Modes 0 to 3 read
 * the state from an Orbit IntentContext and return a copy of GenerateResultViewState with one
 * field changed. Any other mode pins a ConstrainScope's start and top to its parent with zero
 * margins and returns Unit. Callers choose a behaviour by choosing one of the shared companion
 * instances.
 */
package app.captions2

import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstrainScope
import org.orbitmvi.orbit.syntax.IntentContext

// Modes 0-3 reduce the view state; any other mode links a layout to its parent.
public class ConstraintReducer(public val mode: Int) : Function1<Any?, Any?> {

    /**
     * Modes 0-3 expect a IntentContext holding a GenerateResultViewState; any other type fails the
     * cast.
     */
    public override fun invoke(value: Any?): Any? {
        when (this.mode) {
            0 -> return ((value as IntentContext<*>).state as GenerateResultViewState).copy(isInProgress = true);
            1 -> return ((value as IntentContext<*>).state as GenerateResultViewState).copy(isInProgress = false);
            // Gives the same result as mode 1.
            2 -> return ((value as IntentContext<*>).state as GenerateResultViewState).copy(isInProgress = false);
            3 -> return ((value as IntentContext<*>).state as GenerateResultViewState).copy(notificationBarData = null);
            else -> {
                val scope = value as ConstrainScope;
                val start = scope.start;
                val parent = scope.parent;
                start.linkTo(parent.start, margin = 0.dp);
                val top = parent.top;
                scope.top.linkTo(top, margin = 0.dp);
                return Unit;
            }
        }
    }

    public companion object {
        /**
         * Mode 4 makes this the only shared instance that takes the layout branch.
         */
        @JvmField public val CENTER_WIDTH: ConstraintReducer = ConstraintReducer(4);
        @JvmField public val FILL_WIDTH: ConstraintReducer = ConstraintReducer(0);
        @JvmField public val PACKED_WIDTH: ConstraintReducer = ConstraintReducer(3);
        @JvmField public val SPREAD_WIDTH: ConstraintReducer = ConstraintReducer(2);
        @JvmField public val WRAP_WIDTH: ConstraintReducer = ConstraintReducer(1);
    }
}
