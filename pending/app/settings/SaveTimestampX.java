package app.settings;

import com.google.android.gms.internal.play_billing.D_2;

import java.time.LocalDateTime;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;

/**
 * Suspend block that stores $time under specialOfferStartTimeKey through putOrRemove. It never
 * suspends.
 */
public final class SaveTimestampX extends SuspendLambda implements Function2 {
    public final LocalDateTime $time;
    public Object L$0;
    public final UserPreferences this$0;

    /**
     * $time may be null. create copies the same reference into every run.
     */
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
        return ((SaveTimestampX) create((J1.b_2) obj, (Continuation) obj2)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        D_2.J(obj);
        J1.b_2 mutablePreferences = (J1.b_2) this.L$0;
        J1.d_2 key = this.this$0.specialOfferStartTimeKey;
        LocalDateTime localDateTime = this.$time;
        // A null $time passes null. Otherwise the value is ISO-8601 text from toString, which
        // drops zero seconds (09:30 rather than 09:30:00), so parsing must accept both forms.
        UserPreferences.putOrRemove(mutablePreferences, key, localDateTime != null ? localDateTime.toString() : null);
        return Unit.INSTANCE;
    }
}
