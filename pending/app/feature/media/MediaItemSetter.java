/*
 * A one-shot coroutine body that builds a c0_2 request around the stored uri string and hands it
 * to the player's l2. create copies player and uri into a fresh instance, and invoke runs that
 * copy's invokeSuspend with Unit. invokeSuspend does all the work without suspending and returns
 * Unit.
 */
package app.feature.media;

import U5.S_2;
import U5.U_2;
import U5.V_2;
import U5.X_2;
import U5.Y_2;
import U5.Z_2;
import U5.c0_2;
import U5.e0_2;

import android.net.Uri;

import java.util.Collections;
import java.util.List;
import java.util.UUID;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

import m8.W_2;

public final class MediaItemSetter extends h9.i_2 implements Function2 {
    public final U5.r_2 player;
    public final String uri;

    public MediaItemSetter(U5.r_2 player, String str, f9.a_2 continuation) {
        super(2, continuation);
        this.player = player;
        this.uri = str;
    }

    @Override
    public final f9.a_2 create(Object obj, f9.a_2 continuation) {
        return new MediaItemSetter(player, this.uri, continuation);
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        return ((MediaItemSetter) create((Ga.G_2) obj, (f9.a_2) obj2)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        g9.a_2 coroutineSingletons = g9.a_2.COROUTINE_SUSPENDED;
        com.google.android.gms.internal.play_billing.D_2.J(obj);
        c0_2 emptyItem = c0_2.g;
        S_2 itemSelection = new S_2();
        V_2 matrixCache = new V_2();

        List list = Collections.emptyList();
        W_2 mediaMetadata = W_2.e;
        Z_2 adState = Z_2.c;
        String str = this.uri;
        // A null uri string gives a null Uri, which makes mediaItemData below null too, so the
        // request then carries no Y_2.
        Uri uri = str == null ? null : Uri.parse(str);
        U6.a_2.m(((Uri) matrixCache.e) == null || ((UUID) matrixCache.d) != null);
        // The U5.W_2 argument is built from matrixCache only when its d field is non-null;
        // otherwise null is passed.
        Y_2 mediaItemData = uri != null ? new Y_2(uri, null, ((UUID) matrixCache.d) != null ? new U5.W_2(matrixCache) : null, list, null, mediaMetadata, null) : null;
        // The request uses an empty string as its first argument and fixed values for the X_2 and
        // the remaining arguments, so only the uri varies between calls.
        c0_2 mediaRequest =
                new c0_2(
                        "",
                        new U_2(itemSelection),
                        mediaItemData,
                        new X_2(
                                -9223372036854775807L,
                                -9223372036854775807L,
                                -9223372036854775807L,
                                -3.4028235E38f,
                                -3.4028235E38f),
                        e0_2.i0,
                        adState);
        ((E9.b_2) this.player).l2(mediaRequest);
        return Unit.INSTANCE;
    }
}
