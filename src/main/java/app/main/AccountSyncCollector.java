/*
 * Receives a TutorialAction as the coroutine argument and hands it to
 * MainViewModel.onTutorialLoaded, then completes with Unit without suspending. invoke makes a
 * fresh copy through create, which stores the action in the field named account, and runs that
 * copy immediately.
 */
package app.main;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import app.tutorial.TutorialAction;
import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class AccountSyncCollector extends SuspendLambda implements Function2<Object, Object, Object> {
    public Object account;
    public final MainViewModel this$0;

    public AccountSyncCollector(MainViewModel mainViewModel, Continuation continuation) {
        super(2, continuation);
        this.this$0 = mainViewModel;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        AccountSyncCollector collector = new AccountSyncCollector(this.this$0, continuation);
        collector.account = obj;
        return collector;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        return ((AccountSyncCollector) create((TutorialAction) obj, (Continuation) obj2)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        CoroutineSingletons coroutineSuspended = CoroutineSingletons.COROUTINE_SUSPENDED;
        // Rethrows if the coroutine was resumed with a failure, so onTutorialLoaded runs only
        // after a normal resume.
        ResultKt.throwOnFailure(obj);
        // A stored value that is not a TutorialAction throws ClassCastException here; a null
        // argument passes through as null.
        TutorialAction action = (TutorialAction) this.account;
        this.this$0.onTutorialLoaded(action);
        return Unit.INSTANCE;
    }
}
