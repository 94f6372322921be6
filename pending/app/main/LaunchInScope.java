/*
 * When run, starts a ShowMessageContinuation for the stored snackbar state in the captured scope
 * and returns Unit at once, without waiting for that job. The scope passed to invoke is only cast.
 * The launch uses the scope given to the constructor, and create reuses that scope for every copy.
 */
package app.main;

import app.continuation.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import app.scope.CoroutineHelper;
import kotlinx.coroutines.CoroutineScope;
import app.scope.functions.CoroutineScopeFunction;
import app.ui.compose2.DelayedResetController;
import com.google.android.gms.internal.play_billing.D_2;
import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class LaunchInScope extends SuspendLambda implements Function2 {
    public final CoroutineScope $scope;
    public final DelayedResetController $snackbarMessageState;

    public LaunchInScope(CoroutineScopeFunction coroutineScopeFunction, DelayedResetController delayedResetController, Continuation continuation) {
        super(2, continuation);
        this.$scope = coroutineScopeFunction;
        this.$snackbarMessageState = delayedResetController;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        return new LaunchInScope((CoroutineScopeFunction) this.$scope, this.$snackbarMessageState, continuation);
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        return ((LaunchInScope) create((CoroutineScope) obj, (Continuation) obj2)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        CoroutineSingletons coroutineSuspended = CoroutineSingletons.COROUTINE_SUSPENDED;
        D_2.J(obj);
        ShowMessageContinuation showMessageContinuation = new ShowMessageContinuation(this.$snackbarMessageState, null);
        // The message display is launched rather than called, so it does not hold up this
        // coroutine, which completes right after starting it.
        CoroutineHelper.launch(this.$scope, null, 0, showMessageContinuation, 3);
        return Unit.INSTANCE;
    }
}
