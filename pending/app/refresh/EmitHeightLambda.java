/*
 * Suspend block with a FlowCollector receiver that pushes the sink's current height into its
 * height channel once and finishes without returning COROUTINE_SUSPENDED. invoke builds a fresh
 * copy bound to the caller's continuation through create and runs it straight away.
 */
package app.refresh;

import com.google.android.gms.internal.play_billing.D_2;
import kotlin.Unit;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.flow.FlowCollector;

public final class EmitHeightLambda extends SuspendLambda implements Function2 {
    public final Sink sink;

    public EmitHeightLambda(Sink sink, kotlin.coroutines.Continuation continuation) {
        super(2, continuation);
        this.sink = sink;
    }

    @Override // kotlin.coroutines.jvm.internal.BaseContinuationImpl
    public final kotlin.coroutines.Continuation create(Object obj, kotlin.coroutines.Continuation continuation) {
        // A new instance per call keeps each run's continuation separate; the collector argument
        // is not stored because the body does not use it.
        return new EmitHeightLambda(this.sink, continuation);
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object obj, Object obj2) {
        return ((EmitHeightLambda) create((FlowCollector) obj, (kotlin.coroutines.Continuation) obj2)).invokeSuspend(Unit.INSTANCE);
    }

    @Override // kotlin.coroutines.jvm.internal.BaseContinuationImpl
    public final Object invokeSuspend(Object obj) {
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        D_2.J(obj);
        // Height is read when the block runs, so the value sent is whatever the sink holds at that
        // moment, not when the block was created.
        this.sink.heightChannel.q(Integer.valueOf(this.sink.height));
        return Unit.INSTANCE;
    }
}
