/*
 * A coroutine body that calls the player's e2 with 5 and positionMillis only when enabled is
 * false, and does nothing otherwise. create copies the three fields into a fresh instance, invoke
 * runs that copy, and invokeSuspend completes without suspending.
 */
package app.feature.media;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class SeekOnPause extends h9.i_2 implements Function2 {
    public final boolean enabled;
    public final U5.r_2 player;
    public final long positionMillis;

    public SeekOnPause(boolean enabled, U5.r_2 player, long positionMillis, f9.a_2 continuation) {
        super(2, continuation);
        this.enabled = enabled;
        this.player = player;
        this.positionMillis = positionMillis;
    }

    @Override
    public final f9.a_2 create(Object obj, f9.a_2 continuation) {
        U5.r_2 player = this.player;
        long positionMillis = this.positionMillis;
        return new SeekOnPause(this.enabled, player, positionMillis, continuation);
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        return ((SeekOnPause) create((Ga.G_2) obj, (f9.a_2) obj2)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        g9.a_2 coroutineSingletons = g9.a_2.COROUTINE_SUSPENDED;
        com.google.android.gms.internal.play_billing.D_2.J(obj);
        // With enabled true the body returns Unit without touching the player; with enabled false
        // and positionMillis 1500, it calls e2(5, 1500).
        if (!this.enabled) {
            ((E9.b_2) this.player).e2(5, this.positionMillis);
        }
        return Unit.INSTANCE;
    }
}
