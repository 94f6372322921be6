/*
 * Wraps a ViewModelAction as a one-argument suspend function that only runs the action and returns
 * whatever it returns, without returning COROUTINE_SUSPENDED. The constructor takes a
 * ViewModelAction but the field is typed as Function0, so create casts it back to build a copy for
 * each call.
 */
package app.refresh;

import app.cropper.ui.ViewModelAction;
import com.google.android.gms.internal.play_billing.D_2;
import kotlin.Unit;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

public final class InvokeLambda extends SuspendLambda implements Function1 {
    public final Function0 action;

    public InvokeLambda(ViewModelAction action, kotlin.coroutines.Continuation continuation) {
        super(1, continuation);
        this.action = action;
    }

    @Override // kotlin.coroutines.jvm.internal.BaseContinuationImpl
    public final kotlin.coroutines.Continuation create(kotlin.coroutines.Continuation continuation) {
        return new InvokeLambda((ViewModelAction) this.action, continuation);
    }

    @Override // kotlin.jvm.functions.Function1
    public final Object invoke(Object obj) {
        // The only argument is the continuation; a fresh instance is built for it and the body is
        // started with Unit as the resume value.
        return ((InvokeLambda) create((kotlin.coroutines.Continuation) obj)).invokeSuspend(Unit.INSTANCE);
    }

    @Override // kotlin.coroutines.jvm.internal.BaseContinuationImpl
    public final Object invokeSuspend(Object obj) {
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        D_2.J(obj);
        return this.action.invoke();
    }
}
