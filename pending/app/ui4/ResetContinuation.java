/*
 * Saved state for a suspended InteractionEffects.reset call. The list state holder, the
 * interaction event, the resume result and the flags are kept here between resumptions.
 */
package app.ui4;

import app.interaction.InteractionEvent;
import app.ui.dispatch.ListStateHolder;
import f9.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class ResetContinuation extends ContinuationImpl {
   public ListStateHolder state;
   public InteractionEvent interaction;
   public Object result;
   public int stateFlags;

   public ResetContinuation(Continuation continuation) {
      super(continuation);
   }

   @Override
   public final Object invokeSuspend(Object result) {
      this.result = result;
      // The sign bit marks that the state machine is being resumed.
      this.stateFlags |= Integer.MIN_VALUE;
      // Re-enters reset with nulls around this continuation and returns its result, which may be
      // the suspended marker.
      return InteractionEffects.reset(null, this, null);
   }
}
