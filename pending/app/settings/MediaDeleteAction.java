package app.settings;

import com.google.android.gms.internal.play_billing.D_2;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;

/**
 * Two-argument suspend block. Its receiver is kept in L$0 and is the J1.b_2 it works on. It
 * completes without ever suspending.
 */
public final class MediaDeleteAction extends SuspendLambda implements Function2 {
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
        // A receiver that is not a J1.b_2 throws ClassCastException here, before any instance is
        // created.
        return ((MediaDeleteAction) create((J1.b_2) obj, (Continuation) obj2)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        // The resume value goes to D_2.J first. c then receives isReferralClickedKey and
        // Boolean.TRUE, which is constant whatever the input.
        D_2.J(obj);
        ((J1.b_2) this.L$0).c(this.this$0.isReferralClickedKey, Boolean.TRUE);
        return Unit.INSTANCE;
    }
}
