/*
 * Suspendable step that receives a Pair and keeps it in item through create. When run, it wraps
 * the pair in a PairCollectJob and launches that through DialogUtils.launchTransform on the
 * FeedViewModel.
 */
package app.ui;

import app.ui.dialog.DialogUtils;
import kotlin.Pair;
import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class PairCollector extends h9.i_2 implements Function2 {
    public Object item;
    public final FeedViewModel viewModel;

    public PairCollector(FeedViewModel viewModel, f9.a_2 continuation) {
        super(2, continuation);
        this.viewModel = viewModel;
    }

    @Override
    public final f9.a_2 create(Object value, f9.a_2 continuation) {
        PairCollector collector = new PairCollector(viewModel, continuation);
        collector.item = value;
        return collector;
    }

    @Override
    public final Object invoke(Object p0, Object p1) {
        return ((PairCollector) create((Pair) p0, (f9.a_2) p1)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        g9.a_2 suspended = g9.a_2.COROUTINE_SUSPENDED;
        com.google.android.gms.internal.play_billing.D_2.J(result);
        // No part of the pair is checked or unpacked here; PairCollectJob gets it whole.
        Pair pair = (Pair) item;
        PairCollectJob job = new PairCollectJob(pair);
        DialogUtils.launchTransform(viewModel, job);
        return Unit.INSTANCE;
    }
}
