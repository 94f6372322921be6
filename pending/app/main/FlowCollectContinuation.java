/*
 * Continuation for RatingFlowCollector.emit. When resumed, it stores the incoming result and sets
 * the sign bit of label while keeping the lower bits. It then calls emit again with a null value
 * and itself as the continuation.
 */
package app.main;

import app.continuation.Continuation;
import app.coroutines.ContinuationBase;

public final class FlowCollectContinuation extends ContinuationBase {
    public Object result;
    public int label;
    public final RatingFlowCollector this$0;

    public FlowCollectContinuation(RatingFlowCollector ratingFlowCollector, Continuation continuation) {
        super(continuation);
        this.this$0 = ratingFlowCollector;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        return this.this$0.emit(null, this);
    }
}
