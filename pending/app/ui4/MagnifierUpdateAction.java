/*
 * Suspend lambda that calls updateContent on the MagnifierBase it wraps and ends with Unit, never
 * suspending. invoke builds a fresh copy through create and runs it at once, so every call works
 * on its own instance with the same magnifier.
 */
package app.ui4;

import f9.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class MagnifierUpdateAction extends SuspendLambda implements Function2 {
   public final MagnifierController magnifier;

   public MagnifierUpdateAction(MagnifierBase magnifier, Continuation continuation) {
      super(2, continuation);
      this.magnifier = magnifier;
   }

   @Override
   public final Continuation create(Object value, Continuation continuation) {
      // The cast back to MagnifierBase cannot fail, because the constructor only accepts a
      // MagnifierBase.
      return new MagnifierUpdateAction((MagnifierBase)this.magnifier, continuation);
   }

   @Override
   public final Object invoke(Object value, Object continuation) {
      // The first argument is cast to Unit. Passing any other type raises ClassCastException
      // before the body runs.
      return ((MagnifierUpdateAction)this.create((Unit)value, (Continuation)continuation)).invokeSuspend(Unit.INSTANCE);
   }

   @Override
   public final Object invokeSuspend(Object result) {
      CoroutineSingletons suspended = CoroutineSingletons.COROUTINE_SUSPENDED;
      com.google.android.gms.internal.play_billing.D_2.J(result);
      ((MagnifierBase)this.magnifier).updateContent();
      return Unit.INSTANCE;
   }
}
