/*
 * Suspendable action, invoked with an InstagramAccount that it ignores, which resets the
 * PostsPageLoader paging state and asks for a fresh page. create copies only the loader, so every
 * run acts on the same view model.
 */
package app.ui;

import app.account.InstagramAccount;
import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class ClearSelectionAction extends h9.i_2 implements Function2 {
    public final PostsPageLoader viewModel;

    public ClearSelectionAction(PostsPageLoader viewModel, f9.a_2 continuation) {
        super(2, continuation);
        this.viewModel = viewModel;
    }

    @Override
    public final f9.a_2 create(Object value, f9.a_2 continuation) {
        return new ClearSelectionAction(viewModel, continuation);
    }

    @Override
    public final Object invoke(Object p0, Object p1) {
        return ((ClearSelectionAction) create((InstagramAccount) p0, (f9.a_2) p1)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        g9.a_2 suspended = g9.a_2.COROUTINE_SUSPENDED;
        com.google.android.gms.internal.play_billing.D_2.J(result);
        PostsPageLoader loader = viewModel;
        // getClass() acts as a null check here: a null viewModel throws NullPointerException
        // before anything is logged.
        loader.getClass();
        Db.b_2.a.a("onRefresh");
        Ga.v0_2 job = (Ga.C0_2) loader.loadingJob;
        if (job != null) {
            job.a(null);
        }
        // The old job, if present, gets a(null) first. Then loadingJob and loading are reset, so
        // loadPage(true) starts with no recorded job and a false loading flag.
        loader.loadingJob = null;
        loader.loading = false;
        loader.loadPage(true);
        return Unit.INSTANCE;
    }
}
