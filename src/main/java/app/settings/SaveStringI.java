/*
 * Suspend block with a MutablePreferences receiver that writes its captured string under the
 * referrer id key through UserPreferences.putOrRemove. Each invoke builds a fresh copy with
 * create, stores the receiver in that copy and runs the copy. One instance can therefore serve any
 * number of edits without its runs sharing a receiver.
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
 * Suspend block that captures $value at construction. create copies it, so every run uses the same
 * string.
 */
public final class SaveStringI extends SuspendLambda implements Function2<Object, Object, Object> {
    /**
     * Receiver of the current run, set only by create; on the instance built by the constructor it
     * stays null.
     */
    public Object L$0;
    /**
     * The UserPreferences that supplies both the key and putOrRemove.
     */
    public final UserPreferences this$0;
    public final String $value;

    public SaveStringI(UserPreferences userPreferences, String str, Continuation continuation) {
        super(2, continuation);
        this.this$0 = userPreferences;
        this.$value = str;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        SaveStringI saveStringI = new SaveStringI(this.this$0, this.$value, continuation);
        saveStringI.L$0 = obj;
        return saveStringI;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        // A receiver that is not a MutablePreferences throws ClassCastException here, before
        // create runs.
        return ((SaveStringI) create((MutablePreferences) obj, (Continuation) obj2)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        // Rethrows a failure result that is passed in. The body never suspends, so it always
        // returns Unit and never COROUTINE_SUSPENDED.
        ResultKt.throwOnFailure(obj);
        // $value reaches putOrRemove unchanged, null or empty included. Any special handling of
        // those cases is up to putOrRemove.
        this.this$0.putOrRemove((MutablePreferences) this.L$0, this.this$0.getReferrerIdKey(), this.$value);
        return Unit.INSTANCE;
    }
}
