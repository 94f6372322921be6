package app.captions2

import constraints.StateBuilder
import com.google.android.gms.internal.measurement.m1_2
import mvi.ReduceScope

// Modes 0-3 reduce the view state; any other mode links a layout to its parent.
public class ConstraintReducer(public val mode: Int) : Function1<Any?, Any?> {

    /**
     * Modes 0-3 expect a ReduceScope holding a GenerateResultViewState; any other type fails the
     * cast.
     */
    public override fun invoke(value: Any?): Any? {
        when (this.mode) {
            0 -> return ((value as ReduceScope<*>).state as GenerateResultViewState).copy(isLoading = true);
            1 -> return ((value as ReduceScope<*>).state as GenerateResultViewState).copy(isLoading = false);
            // This gives the same state as mode 1; generateCaptions uses mode 1 and generateError
            // uses mode 2.
            2 -> return ((value as ReduceScope<*>).state as GenerateResultViewState).copy(isLoading = false);
            3 -> return ((value as ReduceScope<*>).state as GenerateResultViewState).copy(isMessageVisible = false);
            else -> {
                // This branch returns Unit rather than a state, and ties only the start and top
                // edges to the parent.
                val scope = value as StateBuilder;
                val start = scope.start;
                val parent = scope.parent;
                com.bumptech.glide.d_2.D(start, parent.start, 0.0f, 6);
                val top = parent.top;
                m1_2.J(scope.top, top, 0.0f, 6);
                return Unit;
            }
        }
    }

    /**
     * These are shared instances, and the mode sets their behaviour. FILL_WIDTH sets loading,
     * WRAP_WIDTH and SPREAD_WIDTH clear it, and PACKED_WIDTH hides the message.
     */
    public companion object {
        @JvmField public val CENTER_WIDTH: ConstraintReducer = ConstraintReducer(4);
        @JvmField public val FILL_WIDTH: ConstraintReducer = ConstraintReducer(0);
        @JvmField public val PACKED_WIDTH: ConstraintReducer = ConstraintReducer(3);
        @JvmField public val SPREAD_WIDTH: ConstraintReducer = ConstraintReducer(2);
        @JvmField public val WRAP_WIDTH: ConstraintReducer = ConstraintReducer(1);
    }
}
