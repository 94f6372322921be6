/*
 * Coroutine body that reports a day move to the onMove callback of a DragState, using a day range
 * and a signed day count captured when it is created. It completes in one step without suspending.
 */
package app.composer;

import app.calendar.DayRange;

import com.google.android.gms.internal.play_billing.D_2;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;

import kotlinx.coroutines.CoroutineScope;

public final class ReportCounter extends SuspendLambda implements Function2 {
    public final int $count;
    public final DayRange $range;
    public final DragState this$0;

    public ReportCounter(DragState dragState, DayRange dayRange, int i, Continuation continuation) {
        super(2, continuation);
        this.this$0 = dragState;
        this.$range = dayRange;
        this.$count = i;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        // Copies the captured drag state, range and count into an instance tied to the new
        // continuation.
        return new ReportCounter(this.this$0, this.$range, this.$count, continuation);
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        return ((ReportCounter) create((CoroutineScope) obj, (Continuation) obj2)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        D_2.J(obj);
        // With a start day of 5 and a count of 3, onMove receives 5 and 8; a count of -2 gives 5
        // and 3. Both days are boxed, and the sum wraps around on int overflow.
        Function2 function2 = this.this$0.onMove;
        DayRange dayRange = this.$range;
        // reports the move from the start day to the start day shifted by the count
        function2.invoke(new Integer(dayRange.startDay), new Integer(dayRange.startDay + this.$count));
        return Unit.INSTANCE;
    }
}
