/*
 * A Kotlin coroutine body that reads position and duration from the player and passes them to
 * listener as two Longs. create copies enabled, player and listener into a new instance and
 * ignores the scope argument. invoke builds that copy and runs its invokeSuspend with Unit. The
 * body never suspends, so each run reports at most once.
 */
package app.feature.media;

import androidx.media3.common.Player;
import androidx.media3.exoplayer.ExoPlayer;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;

import kotlinx.coroutines.CoroutineScope;

/**
 * A coroutine body that sends the player's getCurrentPosition() and getDuration() to listener, but only while enabled.
 */
public final class DurationReporter extends SuspendLambda implements Function2<Object, Object, Object> {
    /**
     * When false, invokeSuspend returns Unit without reading the player.
     */
    public final boolean enabled;
    public final Player player;
    public final Function2 listener;

    public DurationReporter(boolean enabled, Player player, Function2 listener, Continuation continuation) {
        super(2, continuation);
        this.enabled = enabled;
        this.player = player;
        this.listener = listener;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        Player player = this.player;
        Function2 listener = this.listener;
        return new DurationReporter(this.enabled, player, listener, continuation);
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        return ((DurationReporter) create((CoroutineScope) obj, (Continuation) obj2)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        // If the coroutine was resumed with a failure, this rethrows it before the player is read.
        ResultKt.throwOnFailure(obj);
        if (this.enabled) {
            // The player must be an ExoPlayer, or the casts below throw ClassCastException.
            Player player = this.player;
            // The listener never receives a getDuration() of zero or less. getDuration() is read again below, so the
            // value passed is a second read.
            if (((ExoPlayer) player).getDuration() > 0L) {
                // Position is read before the second duration read; for example, a duration of
                // 10000 and a position of 2500 reach the listener as (2500, 10000).
                long position = ((ExoPlayer) player).getCurrentPosition();
                Long positionValue = new Long(position);
                long duration = ((ExoPlayer) player).getDuration();
                Long durationValue = new Long(duration);
                this.listener.invoke(positionValue, durationValue);
            }
        }
        return Unit.INSTANCE;
    }
}
