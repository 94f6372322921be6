/*
 * Stores a start time for the special offer as text during a MutablePreferences edit. The write
 * goes through UserPreferences.putOrRemove instead of calling set directly. invoke binds the
 * receiver via create and runs the body once, returning Unit.
 */
package app.settings;

import androidx.datastore.preferences.core.MutablePreferences;
import androidx.datastore.preferences.core.Preferences;

import java.time.LocalDateTime;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;

public final class SaveTimestampX extends SuspendLambda implements Function2<Object, Object, Object> {
    /**
     * May be null. It is captured at construction and copied into each instance that create makes.
     */
    public final LocalDateTime $time;
    public Object L$0;
    public final UserPreferences this$0;

    public SaveTimestampX(UserPreferences userPreferences, LocalDateTime localDateTime, Continuation continuation) {
        super(2, continuation);
        this.this$0 = userPreferences;
        this.$time = localDateTime;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        SaveTimestampX saveTimestampX = new SaveTimestampX(this.this$0, this.$time, continuation);
        saveTimestampX.L$0 = obj;
        return saveTimestampX;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        return ((SaveTimestampX) create((MutablePreferences) obj, (Continuation) obj2)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        // A failed resume value throws here, so putOrRemove is not reached.
        ResultKt.throwOnFailure(obj);
        MutablePreferences mutablePreferences = (MutablePreferences) this.L$0;
        Preferences.Key<String> key = this.this$0.getSpecialOfferStartTimeKey();
        LocalDateTime localDateTime = this.$time;
        // toString gives the ISO-8601 text of the date-time. A null $time is handed on as null
        // instead of being formatted, which leaves that case to putOrRemove.
        this.this$0.putOrRemove(mutablePreferences, key, localDateTime != null ? localDateTime.toString() : null);
        return Unit.INSTANCE;
    }
}
