/*
 * Saved state for a suspended animateCenter call on a MagnifierNodeImpl, with fields for the host,
 * a long priority value, the resume result and the flags.
 */
package app.ui4;

import f9.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class ScrollContinuation extends ContinuationImpl {
   public MagnifierNodeImpl host;
   public long mutatePriority;
   public Object result;
   public final MagnifierNodeImpl this$0;
   public int stateFlags;

   public ScrollContinuation(MagnifierNodeImpl node, Continuation continuation) {
      super(continuation);
      this.this$0 = node;
   }

   @Override
   public final Object invokeSuspend(Object result) {
      this.result = result;
      // The sign bit marks that the state machine is being resumed.
      this.stateFlags |= Integer.MIN_VALUE;
      // Re-enters animateCenter with zero velocity, a null handler and this object as
      // continuation, and returns its result unchanged.
      return this.this$0.animateCenter(0L, null, this);
   }
}
