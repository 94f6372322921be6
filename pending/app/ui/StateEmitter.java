/*
 * Flow collector whose behavior is chosen by kind. Kind 0 takes a Pair of an enabled flag and a
 * CountdownState, starts or stops the owner's countdown job, then launches an
 * ObserveFlowSuspendLambda with the enabled and visible flags. Any other kind stores a Boolean in
 * the owner's loaded field.
 */
package app.ui;

import app.countdown.CountdownState;
import app.ui.dialog.DialogUtils;
import java.time.LocalDateTime;
import kotlin.Pair;
import kotlin.Unit;

public final class StateEmitter implements Ja.i_2 {
    public final int kind;
    public final FeedViewModel owner;

    public StateEmitter(FeedViewModel owner, int kind) {
        this.kind = kind;
        this.owner = owner;
    }

    @Override
    public final Object emit(Object value, f9.a_2 continuation) {
        switch (kind) {
        case 0:
        {
            Pair pair = (Pair) value;
            boolean enabled = (Boolean) pair.getFirst();
            CountdownState info = (CountdownState) pair.getSecond();
            // visible is true only for a non-null, active state. For example, an inactive state
            // gives false even when it has an endTime.
            boolean visible = info != null && info.active;
            FeedViewModel viewModel = this.owner;
            LocalDateTime date;
            // A new CountdownLoopLambda is started only when the state is active and has an
            // endTime. The previous job gets a(null) first, and the new one replaces it in
            // viewModel.job.
            if (info != null && info.active && (date = info.endTime) != null) {
                Ga.v0_2 job = viewModel.job;
                if (job != null) {
                    job.a(null);
                }
                viewModel.job = Ga.I_2.v(androidx.lifecycle.f0_2.k(viewModel), null, 0, new CountdownLoopLambda(date, viewModel, null), 3);
            } else {
                Ga.v0_2 job = viewModel.job;
                if (job != null) {
                    job.a(null);
                }
            }
            DialogUtils.launchTransform(viewModel, new ObserveFlowSuspendLambda(enabled, visible, null));
            return Unit.INSTANCE;
        }
        default:
        {
            // Any kind other than 0 expects a non-null Boolean; a null value throws on unboxing.
            boolean booleanValue = (Boolean) value;
            this.owner.loaded = booleanValue;
            return Unit.INSTANCE;
        }
        }
    }
}
