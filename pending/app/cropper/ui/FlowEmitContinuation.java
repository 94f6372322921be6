/*
 * Continuation frame for a suspended SwitchingFlowCollector.emit call. It keeps the resume result
 * and the saved label, and on resume calls emit again with a null value and itself, so the
 * collector can continue from the saved state.
 */
package app.cropper.ui;

import app.flow.collect.SwitchingFlowCollector;

public final class FlowEmitContinuation extends coroutinejvm.ContinuationImpl {
    public Object result;
    public final SwitchingFlowCollector collector;
    public int label;

    public FlowEmitContinuation(SwitchingFlowCollector switchingflowcollector, coroutines.Continuation continuation) {
        super(continuation);
        collector = switchingflowcollector;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        result = obj;
        // Flags the state machine as resumed before re-entering it.
        label |= 0x80000000;
        return collector.emit(null, this);
    }
}
