package app.feature.media;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

/**
 * A coroutine body that passes shouldPlay to T2.
 */
public final class PlayWhenReadyUpdate extends h9.i_2 implements Function2 {
    public final U5.r_2 player;
    public final boolean shouldPlay;

    public PlayWhenReadyUpdate(U5.r_2 player, f9.a_2 continuation, boolean shouldPlay) {
        super(2, continuation);
        this.player = player;
        this.shouldPlay = shouldPlay;
    }

    @Override
    public final f9.a_2 create(Object obj, f9.a_2 continuation) {
        return new PlayWhenReadyUpdate(this.player, continuation, this.shouldPlay);
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        return ((PlayWhenReadyUpdate) create((Ga.G_2) obj, (f9.a_2) obj2)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        g9.a_2 coroutineSingletons = g9.a_2.COROUTINE_SUSPENDED;
        com.google.android.gms.internal.play_billing.D_2.J(obj);
        boolean shouldPlay = this.shouldPlay;
        U5.r_2 player = this.player;
        ((U5.F_2) player).T2(shouldPlay);
        return Unit.INSTANCE;
    }
}
