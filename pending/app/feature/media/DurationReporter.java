package app.feature.media;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

/**
 * A coroutine body that sends the player's y2() and D2() to listener, but only while enabled.
 */
public final class DurationReporter extends h9.i_2 implements Function2 {
    public final boolean enabled;
    public final U5.r_2 player;
    public final Function2 listener;

    public DurationReporter(boolean enabled, U5.r_2 player, Function2 listener, f9.a_2 continuation) {
        super(2, continuation);
        this.enabled = enabled;
        this.player = player;
        this.listener = listener;
    }

    @Override
    public final f9.a_2 create(Object obj, f9.a_2 continuation) {
        U5.r_2 player = this.player;
        Function2 listener = this.listener;
        return new DurationReporter(this.enabled, player, listener, continuation);
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        return ((DurationReporter) create((Ga.G_2) obj, (f9.a_2) obj2)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        g9.a_2 coroutineSingletons = g9.a_2.COROUTINE_SUSPENDED;
        com.google.android.gms.internal.play_billing.D_2.J(obj);
        if (this.enabled) {
            U5.r_2 player = this.player;
            // The listener never receives a D2() of zero or less. D2() is read again below, so the
            // value passed is a second read.
            if (((U5.F_2) player).D2() > 0L) {
                long position = ((U5.F_2) player).y2();
                Long positionValue = new Long(position);
                long duration = ((U5.F_2) player).D2();
                Long durationValue = new Long(duration);
                this.listener.invoke(positionValue, durationValue);
            }
        }
        return Unit.INSTANCE;
    }
}
