/*
 * Suspend predicate over an Offset that tells whether the offset points far enough in the negative
 * direction on either axis, judged against the owner's configured threshold. create copies the
 * Offset into value so each invocation has its own input.
 */
package app.refresh;

import com.google.android.gms.internal.play_billing.D_2;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;

public final class ThresholdLambda extends SuspendLambda implements Function2 {
    public Object value;
    public final ThresholdOwner owner;

    public ThresholdLambda(ThresholdOwner thresholdOwner, Continuation continuation) {
        super(2, continuation);
        this.owner = thresholdOwner;
    }

    @Override // kotlin.coroutines.jvm.internal.BaseContinuationImpl
    public final Continuation create(Object obj, Continuation continuation) {
        ThresholdLambda thresholdLambda = new ThresholdLambda(this.owner, continuation);
        thresholdLambda.value = obj;
        return thresholdLambda;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object obj, Object obj2) {
        return ((ThresholdLambda) create((Offset) obj, (Continuation) obj2)).invokeSuspend(Unit.INSTANCE);
    }

    @Override // kotlin.coroutines.jvm.internal.BaseContinuationImpl
    public final Object invokeSuspend(Object obj) {
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        D_2.J(obj);
        Offset offset = (Offset) this.value;
        // Negating each coordinate turns movement toward negative x or y into a positive distance:
        // with threshold 10, an offset of (-12, 3) gives 12 > 10 and returns true, while (5, -8)
        // gives -5 and 8, neither above 10, so false.
        return Boolean.valueOf((offset.x * (-1)) > this.owner.config.threshold || (offset.y * (-1)) > this.owner.config.threshold);
    }
}
