/*
 * Saved state for a suspended collect call on a FlowKind. The collector, the current element, the
 * resume result and the flags stay in these fields between resumptions.
 */
package app.flow;

import kotlinx.coroutines.flow.FlowCollector;
import f9.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class FlowCollectContinuation extends ContinuationImpl {
   public FlowCollector collector;
   public Object result;
   public final FlowKind this$0;
   public Object element;
   public int stateFlags;

   public FlowCollectContinuation(FlowKind flow, Continuation continuation) {
      super(continuation);
      this.this$0 = flow;
   }

   @Override
   public final Object invokeSuspend(Object result) {
      this.result = result;
      // The sign bit marks that the state machine is being resumed.
      this.stateFlags |= Integer.MIN_VALUE;
      // Re-enters collect with this object as its continuation and a null collector, and hands its
      // return value, which may be the suspended marker, straight back to the caller.
      return this.this$0.collect((FlowCollector)null, this);
   }
}
