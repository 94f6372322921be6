/*
 * Coroutine body that tears down the image request delegate kept in a CaptionEffect and then
 * clears that reference. A second run finds a null delegate and only clears the field again, so
 * repeated runs do no further work.
 */
package app.request;

import androidx.lifecycle.C_2;
import androidx.lifecycle.u_2;

import coil.request.ViewTargetRequestDelegate;
import coil.target.GenericViewTarget;

import com.google.android.gms.internal.play_billing.D_2;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;

import kotlinx.coroutines.CoroutineScope;

public final class ViewTargetDisposeJob extends SuspendLambda implements Function2 {
    public final CaptionEffect state;

    public ViewTargetDisposeJob(CaptionEffect captionEffect, Continuation continuation) {
        super(2, continuation);
        this.state = captionEffect;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        // Builds a fresh instance for the same effect, bound to the new continuation.
        return new ViewTargetDisposeJob(this.state, continuation);
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        return ((ViewTargetDisposeJob) create((CoroutineScope) obj, (Continuation) obj2)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        D_2.J(obj);
        CaptionEffect captionEffect = this.state;
        ViewTargetRequestDelegate delegate = captionEffect.requestDelegate;
        if (delegate != null) {
            // cancel the request job, then detach the target and the delegate from the lifecycle
            delegate.e.a(null);
            GenericViewTarget genericViewTarget = delegate.c;
            // The target is removed from the lifecycle only when it is a C_2 instance. The
            // delegate itself is removed in every case, after the target.
            boolean isObserver = genericViewTarget instanceof C_2;
            u_2 lifecycle = delegate.d;
            if (isObserver) {
                lifecycle.c(genericViewTarget);
            }
            lifecycle.c(delegate);
        }
        // Cleared whether or not a delegate was present, so the effect keeps no stale delegate
        // once this has run.
        captionEffect.requestDelegate = null;
        return Unit.INSTANCE;
    }
}
