/*
 * Saved state for a suspended subscribe call on a SubscriptionHolder. The holder, the element
 * iterator, the resume result and the flags stay in these fields while the call is paused.
 */
package app.flow;

import f9.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class SubscribeContinuation extends ContinuationImpl {
   public SubscriptionHolder collector;
   public Pa.ElementIterator iterator;
   public Object result;
   public final SubscriptionHolder this$0;
   public int stateFlags;

   public SubscribeContinuation(SubscriptionHolder holder, Continuation continuation) {
      super(continuation);
      this.this$0 = holder;
   }

   @Override
   public final Object invokeSuspend(Object result) {
      this.result = result;
      // The sign bit marks that the state machine is being resumed.
      this.stateFlags |= Integer.MIN_VALUE;
      // Re-enters subscribe with this object as its continuation and returns whatever it gives
      // back, including the suspended marker.
      return this.this$0.subscribe(this);
   }
}
