package app.flow;

import kotlinx.coroutines.flow.FlowCollector;
import f9.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

/**
 * Saved state of StateFlowSource.collect across suspension. Unlike the other continuations, its
 * resume path throws away collect's return value.
 */
public final class StateFlowCollectContinuation extends ContinuationImpl {
   public FlowCollector collector;
   public Object result;
   public final StateFlowSource this$0;
   public Object element;
   public int stateFlags;

   public StateFlowCollectContinuation(StateFlowSource flow, Continuation continuation) {
      super(continuation);
      this.this$0 = flow;
   }

   @Override
   public final Object invokeSuspend(Object result) {
      this.result = result;
      // The sign bit marks that the state machine is being resumed.
      this.stateFlags |= Integer.MIN_VALUE;
      // Collecting never completes normally, so this always reports suspension.
      this.this$0.collect((FlowCollector)null, this);
      return CoroutineSingletons.COROUTINE_SUSPENDED;
   }
}
