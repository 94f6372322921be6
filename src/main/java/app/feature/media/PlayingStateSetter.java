/*
 * A Kotlin coroutine body that applies playWhenReady to the player through setPlayWhenReady and
 * returns Unit without suspending. create copies player and playWhenReady into a new instance and
 * ignores the scope argument. invoke runs that copy's invokeSuspend with Unit, so each invocation
 * sets the flag once.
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
 * A coroutine body that passes playWhenReady to the player's setPlayWhenReady once.
 */
public final class PlayingStateSetter extends SuspendLambda implements Function2<Object, Object, Object> {
    public final boolean playWhenReady;
    public final Player player;

    public PlayingStateSetter(Player player, Continuation continuation, boolean playWhenReady) {
        super(2, continuation);
        this.playWhenReady = playWhenReady;
        this.player = player;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        boolean playWhenReady = this.playWhenReady;
        return new PlayingStateSetter(this.player, continuation, playWhenReady);
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        return ((PlayingStateSetter) create((CoroutineScope) obj, (Continuation) obj2)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        // A failed resume result is rethrown before the player is touched.
        ResultKt.throwOnFailure(obj);
        boolean playWhenReady = this.playWhenReady;
        // The cast throws ClassCastException unless the player is an ExoPlayer.
        ExoPlayer exoPlayer = (ExoPlayer) this.player;
        // getClass() throws NullPointerException when player is null, so a null player fails here
        // rather than at the setPlayWhenReady call.
        exoPlayer.getClass();
        // Both branches pass the same value as setPlayWhenReady(playWhenReady).
        if (playWhenReady) {
            ((ExoPlayer) exoPlayer).setPlayWhenReady(true);
        } else {
            ((ExoPlayer) exoPlayer).setPlayWhenReady(false);
        }
        return Unit.INSTANCE;
    }
}
