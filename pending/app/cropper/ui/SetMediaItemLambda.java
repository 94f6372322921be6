/*
 * Suspend lambda that builds a U5.c0_2 item for the captured Uri, hands it to the captured player
 * through l2, and then calls T2 with true, finishing in a single step with Unit. create ignores
 * its argument and copies the player and uri into a fresh instance, which invoke runs at once.
 */
package app.cropper.ui;

import android.net.Uri;

import java.util.Collections;
import java.util.List;
import java.util.UUID;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class SetMediaItemLambda extends coroutinejvm.SuspendLambda implements Function2 {
    public SetMediaItemLambda(U5.r_2 player, Uri uri, coroutines.Continuation continuation) {
        super(2, continuation);
        this.player = player;
        this.uri = uri;
    }

    @Override
    public final coroutines.Continuation create(Object value, coroutines.Continuation continuation) {
        return new SetMediaItemLambda(this.player, this.uri, continuation);
    }

    @Override
    public final Object invoke(Object value, Object continuation) {
        return ((SetMediaItemLambda) this.create((Ga.G_2) value, (coroutines.Continuation) continuation)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        Object suspended = intrinsics.CoroutineSingletons.COROUTINE_SUSPENDED;
        com.google.android.gms.internal.play_billing.D_2.J(result);
        U5.c0_2 staticItem = U5.c0_2.g;
        U5.S_2 propertiesBuilder = new U5.S_2();
        U5.V_2 configBuilder = new U5.V_2();
        List keys = Collections.emptyList();
        m8.W_2 emptyValues = m8.W_2.e;
        U5.Z_2 requestInfo = U5.Z_2.c;
        // U6.a_2.m receives the result of testing, on the fresh builder, that field e is null or
        // field d is non-null.
        U6.a_2.m((Uri) configBuilder.e == null || (UUID) configBuilder.d != null);
        Uri uri = this.uri;
        // A null uri gives a null local config. Otherwise the config wraps the uri, the empty key
        // list and emptyValues, and adds a U5.W_2 built from the builder only when its d field is
        // set.
        U5.Y_2 localConfig = uri != null
                ? new U5.Y_2(uri, null, (UUID) configBuilder.d != null ? new U5.W_2(configBuilder) : null, keys, null,
                emptyValues, null) : null;
        // -9223372036854775807L is Long.MIN_VALUE + 1, and -3.4028235E38F is the negative of
        // Float.MAX_VALUE.
        U5.c0_2 mediaItem = new U5.c0_2("", new U5.U_2(propertiesBuilder), localConfig,
                new U5.X_2(-9223372036854775807L, -9223372036854775807L, -9223372036854775807L, -3.4028235E38F,
                -3.4028235E38F), U5.e0_2.i0, requestInfo);
        // The same player is cast to E9.b_2 for l2 and to U5.F_2 for T2; a player that is not both
        // types throws ClassCastException.
        E9.b_2 target = (E9.b_2) this.player;
        target.l2(mediaItem);
        ((U5.F_2) target).T2(true);
        return Unit.INSTANCE;
    }

    /**
     * Both fields are final and are copied into every instance made by create.
     */
    public final U5.r_2 player;
    public final Uri uri;
}
