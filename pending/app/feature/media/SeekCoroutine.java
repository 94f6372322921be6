/*
 * A coroutine body that, when run, builds a ScrollToPageContinuation from the stored controller
 * and index and passes it to Ga.I_2.v along with the stored scope, then returns Unit at once.
 * create copies all three fields into a fresh instance and ignores its first argument; invoke runs
 * that copy.
 */
package app.feature.media;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class SeekCoroutine extends h9.i_2 implements Function2 {
    public final Ga.G_2 scope;
    public final F.x_2 controller;
    /**
     * May be null; it is passed on unchanged to ScrollToPageContinuation.
     */
    public final Integer index;

    public SeekCoroutine(La.e_2 scope, F.x_2 controller, Integer index, f9.a_2 continuation) {
        super(2, continuation);
        this.scope = scope;
        this.controller = controller;
        this.index = index;
    }

    @Override
    public final f9.a_2 create(Object obj, f9.a_2 continuation) {
        return new SeekCoroutine((La.e_2) this.scope, this.controller, this.index, continuation);
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        return ((SeekCoroutine) create((Ga.G_2) obj, (f9.a_2) obj2)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        g9.a_2 coroutineSingletons = g9.a_2.COROUTINE_SUSPENDED;
        com.google.android.gms.internal.play_billing.D_2.J(obj);
        Integer index = this.index;
        F.x_2 controller = this.controller;
        ScrollToPageContinuation coroutine = new ScrollToPageContinuation(controller, index, null);
        Ga.I_2.v(this.scope, null, 0, coroutine, 3);
        return Unit.INSTANCE;
    }
}
