/*
 * Writes the captured string under androidIdKey during a MutablePreferences edit. invoke binds the
 * receiver through create and runs the body once, returning Unit.
 */
package app.settings;

import androidx.datastore.preferences.core.MutablePreferences;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;

/**
 * Suspend block that passes androidIdKey and the captured $value to set on its MutablePreferences receiver. It
 * never suspends.
 */
public final class SaveStringP extends SuspendLambda implements Function2<Object, Object, Object> {
    /**
     * Final and set only by the constructor. create passes it to each copy, so every invocation
     * hands set the same string, or null if the block was constructed with null.
     */
    public final String $value;
    public Object L$0;
    public final UserPreferences this$0;

    public SaveStringP(UserPreferences userPreferences, String str, Continuation continuation) {
        super(2, continuation);
        this.this$0 = userPreferences;
        this.$value = str;
    }

    /**
     * The copy takes over this$0 and $value and stores obj as L$0, the preferences it will write
     * to.
     */
    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        SaveStringP saveStringP = new SaveStringP(this.this$0, this.$value, continuation);
        saveStringP.L$0 = obj;
        return saveStringP;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        // A receiver that is not a MutablePreferences throws ClassCastException here, before create runs.
        return ((SaveStringP) create((MutablePreferences) obj, (Continuation) obj2)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        // If the resume value holds a failure, its exception is thrown here, so nothing is written
        // in that case.
        ResultKt.throwOnFailure(obj);
        ((MutablePreferences) this.L$0).set(this.this$0.getAndroidIdKey(), this.$value);
        return Unit.INSTANCE;
    }
}
