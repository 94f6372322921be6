package app.settings;

import androidx.datastore.preferences.core.MutablePreferences;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;

/**
 * Two-argument suspend block. Its receiver is kept in L$0 and is the MutablePreferences it works on. It
 * completes without ever suspending.
 */
public final class MediaDeleteAction extends SuspendLambda implements Function2<Object, Object, Object> {
    public Object L$0;
    public final UserPreferences this$0;

    public MediaDeleteAction(UserPreferences userPreferences, Continuation continuation) {
        super(2, continuation);
        this.this$0 = userPreferences;
    }

    /**
     * Each run gets a fresh instance bound to the same UserPreferences, so one run's receiver is
     * never seen by another.
     */
    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        MediaDeleteAction mediaDeleteAction = new MediaDeleteAction(this.this$0, continuation);
        mediaDeleteAction.L$0 = obj;
        return mediaDeleteAction;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        // A receiver that is not a MutablePreferences throws ClassCastException here, before any instance is
        // created.
        return ((MediaDeleteAction) create((MutablePreferences) obj, (Continuation) obj2)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        // The resume value goes to D_2.J first. set then receives isReferralClickedKey and
        // Boolean.TRUE, which is constant whatever the input.
        ResultKt.throwOnFailure(obj);
        ((MutablePreferences) this.L$0).set(this.this$0.isReferralClickedKey(), Boolean.TRUE);
        return Unit.INSTANCE;
    }
}
