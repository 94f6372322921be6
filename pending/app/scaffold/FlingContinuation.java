/*
 * Saved state for a suspended onPostFling_RZ2iAVY call on a NestedScrollHandler, with fields for
 * the receiver, the consumed and available offsets, the resume result and the flags.
 */
package app.scaffold;

import f9.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class FlingContinuation extends ContinuationImpl {
   public NestedScrollHandler receiver;
   public final NestedScrollHandler scrollBehavior;
   public long consumed;
   public long available;
   public Object result;
   public int stateFlags;

   public FlingContinuation(NestedScrollHandler handler, Continuation continuation) {
      super(continuation);
      this.scrollBehavior = handler;
   }

   @Override
   public final Object invokeSuspend(Object result) {
      this.result = result;
      // The sign bit marks that the state machine is being resumed.
      this.stateFlags |= Integer.MIN_VALUE;
      // Re-enters onPostFling_RZ2iAVY with zero for both offsets and this object as continuation,
      // and returns its result unchanged.
      return this.scrollBehavior.onPostFling_RZ2iAVY(0L, 0L, this);
   }
}
