package app.settings;

import com.google.android.gms.internal.play_billing.D_2;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;

/**
 * Suspend block that passes whatsNewShownKey and the captured $value to c on its J1.b_2 receiver.
 * It never suspends.
 */
public final class SaveStringE extends SuspendLambda implements Function2 {
    public final String $value;
    public Object L$0;
    public final UserPreferences this$0;

    /**
     * $value goes to c directly rather than through putOrRemove, so a null value reaches c as is.
     */
    public SaveStringE(UserPreferences userPreferences, String str, Continuation continuation) {
        super(2, continuation);
        this.this$0 = userPreferences;
        this.$value = str;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        SaveStringE saveStringE = new SaveStringE(this.this$0, this.$value, continuation);
        saveStringE.L$0 = obj;
        return saveStringE;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        // A receiver that is not a J1.b_2 throws ClassCastException here, before create runs.
        return ((SaveStringE) create((J1.b_2) obj, (Continuation) obj2)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        D_2.J(obj);
        ((J1.b_2) this.L$0).c(this.this$0.whatsNewShownKey, this.$value);
        return Unit.INSTANCE;
    }
}
