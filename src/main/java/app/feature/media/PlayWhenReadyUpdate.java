/*
 * A Kotlin coroutine body that, each time it runs, calls setPlayWhenReady on the player with
 * shouldPlay and returns Unit without suspending. create copies player and shouldPlay into a new
 * instance and ignores the scope argument, and invoke runs that copy's invokeSuspend with Unit.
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
 * A coroutine body that passes shouldPlay to setPlayWhenReady.
 */
public final class PlayWhenReadyUpdate extends SuspendLambda implements Function2<Object, Object, Object> {
    public final Player player;
    public final boolean shouldPlay;

    public PlayWhenReadyUpdate(Player player, Continuation continuation, boolean shouldPlay) {
        super(2, continuation);
        this.player = player;
        this.shouldPlay = shouldPlay;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        return new PlayWhenReadyUpdate(this.player, continuation, this.shouldPlay);
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        return ((PlayWhenReadyUpdate) create((CoroutineScope) obj, (Continuation) obj2)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        // A failed resume result is rethrown here, before the player is touched.
        ResultKt.throwOnFailure(obj);
        boolean shouldPlay = this.shouldPlay;
        // The player is cast to ExoPlayer, so any other Player implementation makes the call throw
        // ClassCastException.
        Player player = this.player;
        ((ExoPlayer) player).setPlayWhenReady(shouldPlay);
        return Unit.INSTANCE;
    }
}
