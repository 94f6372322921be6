/*
 * Carries the suspended state of a SwitchingFlowCollector.emit call: on resume it records the
 * delivered value, marks the step counter and re-enters emit with itself, passing null since the
 * element is not kept here.
 */
package account.sync;

import app.flow.collect.SwitchingFlowCollector;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class CollectContinuation extends ContinuationImpl {
    public final SwitchingFlowCollector collector;

    public int label;

    public Object result;

    public CollectContinuation(SwitchingFlowCollector switchingFlowCollector, Continuation continuation) {
        super(continuation);
        this.collector = switchingFlowCollector;
    }

    @Override // kotlin.coroutines.jvm.internal.BaseContinuationImpl
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        return this.collector.emit(null, this);
    }
}
