package app.feature.media;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

/**
 * A coroutine body that passes playWhenReady to the player's T2 once.
 */
public final class PlayingStateSetter extends h9.i_2 implements Function2 {
    public final boolean playWhenReady;
    public final U5.r_2 player;

    public PlayingStateSetter(U5.r_2 player, f9.a_2 continuation, boolean playWhenReady) {
        super(2, continuation);
        this.playWhenReady = playWhenReady;
        this.player = player;
    }

    @Override
    public final f9.a_2 create(Object obj, f9.a_2 continuation) {
        boolean playWhenReady = this.playWhenReady;
        return new PlayingStateSetter(this.player, continuation, playWhenReady);
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        return ((PlayingStateSetter) create((Ga.G_2) obj, (f9.a_2) obj2)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        g9.a_2 coroutineSingletons = g9.a_2.COROUTINE_SUSPENDED;
        com.google.android.gms.internal.play_billing.D_2.J(obj);
        boolean playWhenReady = this.playWhenReady;
        E9.b_2 exoPlayer = (E9.b_2) this.player;
        // getClass() throws NullPointerException here if player is null.
        exoPlayer.getClass();
        // Both branches pass the same value as T2(playWhenReady).
        if (playWhenReady) {
            ((U5.F_2) exoPlayer).T2(true);
        } else {
            ((U5.F_2) exoPlayer).T2(false);
        }
        return Unit.INSTANCE;
    }
}
