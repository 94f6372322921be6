/*
 * Suspendable two-argument action that, when run, either writes a color parsed from colorName into
 * selectionState or builds a ColorParseContinuation from the drag state, grid controller and
 * selection state and passes it to Ga.I_2.v with the stored scope. The highlighted flag, fixed at
 * construction, chooses the branch. Each call to invoke goes through create first, so every run
 * works on a fresh instance carrying the same captured values.
 */
package app.ui;

import android.graphics.Color;
import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class ApplyHighlightAction extends h9.i_2 implements Function2 {
    public final boolean highlighted;
    public final String colorName;
    public final Ga.G_2 scope;
    public final S.c0_2 selectionState;
    public final V4.c_2 dragState;
    public final PublicationItem gridController;

    public ApplyHighlightAction(boolean highlighted, String colorName, La.e_2 scope, S.c0_2 selectionState, V4.c_2 dragState, PublicationItem gridController, f9.a_2 continuation) {
        super(2, continuation);
        this.highlighted = highlighted;
        this.colorName = colorName;
        this.scope = scope;
        this.selectionState = selectionState;
        this.dragState = dragState;
        this.gridController = gridController;
    }

    @Override
    public final f9.a_2 create(Object value, f9.a_2 continuation) {
        S.c0_2 selectionState = this.selectionState;
        // The value argument is ignored. The stored scope is cast back to La.e_2, so a scope of
        // any other type would throw ClassCastException here.
        La.e_2 scope = (La.e_2) this.scope;
        return new ApplyHighlightAction(highlighted, colorName, scope, selectionState, dragState, gridController, continuation);
    }

    @Override
    public final Object invoke(Object p0, Object p1) {
        return ((ApplyHighlightAction) create((Ga.G_2) p0, (f9.a_2) p1)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        g9.a_2 suspended = g9.a_2.COROUTINE_SUSPENDED;
        com.google.android.gms.internal.play_billing.D_2.J(result);
        boolean isHighlighted = highlighted;
        S.c0_2 selectionState = this.selectionState;
        if (isHighlighted) {
            // Color.parseColor throws IllegalArgumentException for a name it cannot read, for
            // example an empty colorName. The highlight branch then fails instead of writing any
            // color into selectionState.
            long color = j0.G_2.c(Color.parseColor(colorName));
            selectionState.setValue(new j0.r_2(color));
        } else {
            // The non-highlighted branch writes nothing itself; selectionState is only handed on
            // inside the continuation.
            ColorParseContinuation parse = new ColorParseContinuation(dragState, gridController, selectionState, null);
            Ga.I_2.v(scope, null, 0, parse, 3);
        }
        return Unit.INSTANCE;
    }
}
