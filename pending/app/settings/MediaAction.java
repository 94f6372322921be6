package app.settings;

import com.google.android.gms.internal.play_billing.D_2;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;

/**
 * Suspend block that captures $value at construction. create copies it, so every run uses the same
 * string.
 */
public final class MediaAction extends SuspendLambda implements Function2 {
    public Object L$0;
    public final UserPreferences this$0;
    public final String $value;

    public MediaAction(UserPreferences userPreferences, String str, Continuation continuation) {
        super(2, continuation);
        this.this$0 = userPreferences;
        this.$value = str;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        MediaAction mediaAction = new MediaAction(this.this$0, this.$value, continuation);
        mediaAction.L$0 = obj;
        return mediaAction;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        // A receiver that is not a J1.b_2 throws ClassCastException here, before create runs.
        return ((MediaAction) create((J1.b_2) obj, (Continuation) obj2)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        D_2.J(obj);
        // $value reaches putOrRemove unchanged, null or empty included. Any special handling of
        // those cases is up to putOrRemove.
        UserPreferences.putOrRemove((J1.b_2) this.L$0, this.this$0.referrerIdKey, this.$value);
        return Unit.INSTANCE;
    }
}
