/*
 * Suspend lambda with two arguments. When it runs, it casts its stored first argument to P3.a_2
 * and returns LayoutModifierHelper.convert of it with false. invoke gets a fresh instance through
 * create, which stores the argument in scope, and then runs that instance at once with Unit.
 */
package app.cropper.ui;

import app.ui2.LayoutModifierHelper;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class MediaItemLambda extends coroutinejvm.SuspendLambda implements Function2 {
    public Object scope;

    public MediaItemLambda(int arity, coroutines.Continuation continuation) {
        super(arity, continuation);
    }

    @Override
    public final coroutines.Continuation create(Object invoke, coroutines.Continuation continuation) {
        // Each call gets its own instance, so scope is never shared between invocations.
        MediaItemLambda l = new MediaItemLambda(2, continuation);
        l.scope = invoke;
        return l;
    }

    @Override
    public final Object invoke(Object invoke, Object continuation) {
        return ((MediaItemLambda)
                create((P3.a_2) invoke,
                        (coroutines.Continuation) continuation)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        intrinsics.CoroutineSingletons suspended = intrinsics.CoroutineSingletons.COROUTINE_SUSPENDED;
        // The resume value goes through D_2.J before any work is done. The body passes no
        // continuation onward, so it finishes in one step.
        com.google.android.gms.internal.play_billing.D_2.J(result);
        return LayoutModifierHelper.convert((P3.a_2) this.scope, false);
    }
}
