/*
 * Writes a single boolean into a MutablePreferences edit. invoke casts the receiver, create binds
 * it into a new instance's L$0, and invokeSuspend writes it and returns Unit.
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
 * Suspend block that passes openCalendarTipKey and $flag to set on its MutablePreferences receiver. It never
 * suspends.
 */
public final class SaveFlagS extends SuspendLambda implements Function2<Object, Object, Object> {
    /**
     * The constructor sets this final field to false, so openCalendarTipKey is written as false on
     * every run. No constructor accepts a different flag.
     */
    public final boolean $flag;
    public Object L$0;
    public final UserPreferences this$0;

    public SaveFlagS(UserPreferences userPreferences, Continuation continuation) {
        super(2, continuation);
        this.this$0 = userPreferences;
        this.$flag = false;
    }

    /**
     * Returns a new instance carrying this$0 with obj in L$0, so the instance it is called on
     * keeps its own receiver.
     */
    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        SaveFlagS saveFlagS = new SaveFlagS(this.this$0, continuation);
        saveFlagS.L$0 = obj;
        return saveFlagS;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        return ((SaveFlagS) create((MutablePreferences) obj, (Continuation) obj2)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        // A failure in the resume value is thrown here, ahead of the write.
        ResultKt.throwOnFailure(obj);
        ((MutablePreferences) this.L$0).set(this.this$0.getOpenCalendarTipKey(), this.$flag);
        return Unit.INSTANCE;
    }
}
