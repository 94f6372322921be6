package app.settings;

import androidx.datastore.preferences.core.MutablePreferences;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;

/**
 * Suspend block that passes whatsNewShownKey and the captured $value to set on its MutablePreferences receiver.
 * It never suspends.
 */
public final class SaveStringE extends SuspendLambda implements Function2<Object, Object, Object> {
    public final String $value;
    public Object L$0;
    public final UserPreferences this$0;

    /**
     * $value goes to set directly rather than through putOrRemove; set removes the key for a null value.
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
        // A receiver that is not a MutablePreferences throws ClassCastException here, before create runs.
        return ((SaveStringE) create((MutablePreferences) obj, (Continuation) obj2)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        ResultKt.throwOnFailure(obj);
        ((MutablePreferences) this.L$0).set(this.this$0.getWhatsNewShownKey(), this.$value);
        return Unit.INSTANCE;
    }
}
