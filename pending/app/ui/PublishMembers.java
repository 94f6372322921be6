/*
 * Suspendable step that copies FeedState.stories into the given state holder through setValue each
 * time it runs. The coroutine-scope argument to invoke is only cast and passed to create, which
 * ignores it.
 */
package app.ui;

import java.util.List;
import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class PublishMembers extends h9.i_2 implements Function2 {
    public final S.c0_2 state;
    public final FeedState viewModel;

    public PublishMembers(S.c0_2 state, FeedState viewModel, f9.a_2 continuation) {
        super(2, continuation);
        this.state = state;
        this.viewModel = viewModel;
    }

    @Override
    public final f9.a_2 create(Object value, f9.a_2 continuation) {
        return new PublishMembers(state, viewModel, continuation);
    }

    @Override
    public final Object invoke(Object p0, Object p1) {
        return ((PublishMembers) create((Ga.G_2) p0, (f9.a_2) p1)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        g9.a_2 suspended = g9.a_2.COROUTINE_SUSPENDED;
        com.google.android.gms.internal.play_billing.D_2.J(result);
        // stories is read when the step runs, not at construction, so a later run picks up a
        // replaced list, null included.
        List stories = viewModel.stories;
        state.setValue(stories);
        return Unit.INSTANCE;
    }
}
