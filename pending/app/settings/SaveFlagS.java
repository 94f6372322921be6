package app.settings;

import com.google.android.gms.internal.play_billing.D_2;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;

/**
 * Suspend block that passes openCalendarTipKey and $flag to c on its J1.b_2 receiver. It never
 * suspends.
 */
public final class SaveFlagS extends SuspendLambda implements Function2 {
    public final boolean $flag;
    public Object L$0;
    public final UserPreferences this$0;

    /**
     * There is no flag parameter, so $flag is always false. create goes through this constructor,
     * so every copy also carries false.
     */
    public SaveFlagS(UserPreferences userPreferences, Continuation continuation) {
        super(2, continuation);
        this.this$0 = userPreferences;
        this.$flag = false;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        SaveFlagS saveFlagS = new SaveFlagS(this.this$0, continuation);
        saveFlagS.L$0 = obj;
        return saveFlagS;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        // The cast throws ClassCastException for any other receiver type before create runs.
        return ((SaveFlagS) create((J1.b_2) obj, (Continuation) obj2)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        D_2.J(obj);
        ((J1.b_2) this.L$0).c(this.this$0.openCalendarTipKey, this.$flag);
        return Unit.INSTANCE;
    }
}
