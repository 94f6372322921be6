/*
 * Suspendable step that receives a List and stores it in item through create. When run, it wraps
 * the list in a PostListCollector and launches that through DialogUtils.launchTransform on the
 * FeedViewModel.
 */
package app.ui;

import app.ui.dialog.DialogUtils;
import java.util.List;
import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class ListCollector extends h9.i_2 implements Function2 {
    public Object item;
    public final FeedViewModel viewModel;

    public ListCollector(FeedViewModel viewModel, f9.a_2 continuation) {
        super(2, continuation);
        this.viewModel = viewModel;
    }

    @Override
    public final f9.a_2 create(Object value, f9.a_2 continuation) {
        ListCollector collector = new ListCollector(viewModel, continuation);
        collector.item = value;
        return collector;
    }

    @Override
    public final Object invoke(Object p0, Object p1) {
        return ((ListCollector) create((List) p0, (f9.a_2) p1)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        g9.a_2 suspended = g9.a_2.COROUTINE_SUSPENDED;
        com.google.android.gms.internal.play_billing.D_2.J(result);
        // The list is passed on as received, so an empty or null list reaches PostListCollector
        // unchanged.
        List list = (List) item;
        PostListCollector job = new PostListCollector(list, null);
        DialogUtils.launchTransform(viewModel, job);
        return Unit.INSTANCE;
    }
}
