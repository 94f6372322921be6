/*
 * Saved state for a suspended InteractionEffects.show call, keeping the list state holder, the
 * resume result and the flags between resumptions.
 */
package app.ui4;

import app.ui.dispatch.ListStateHolder;
import f9.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class ShowContinuation extends ContinuationImpl {
   public ListStateHolder state;
   public Object result;
   public int stateFlags;

   public ShowContinuation(Continuation continuation) {
      super(continuation);
   }

   @Override
   public final Object invokeSuspend(Object result) {
      this.result = result;
      // The sign bit marks that the state machine is being resumed.
      this.stateFlags |= Integer.MIN_VALUE;
      // Re-enters show with nulls around this continuation and returns its result, which may be
      // the suspended marker.
      return InteractionEffects.show(null, this, null);
   }
}
