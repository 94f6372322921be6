/*
 * When run, logs the stored ReferralSheetType as a profile action through the view model's log
 * referral use case, then completes with Unit without suspending. invoke builds a fresh copy bound
 * to the given continuation through create and runs it immediately.
 */
package app.main;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlinx.coroutines.CoroutineScope;
import app.whatsnew.ReferralSheetType;
import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class StateRefresher extends SuspendLambda implements Function2<Object, Object, Object> {
    /**
     * Fixed at construction; create hands it to each copy, so every run logs the same sheet type.
     */
    public final ReferralSheetType $action;
    public final MainViewModel this$0;

    public StateRefresher(MainViewModel mainViewModel, ReferralSheetType profileAction, Continuation continuation) {
        super(2, continuation);
        this.this$0 = mainViewModel;
        this.$action = profileAction;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        return new StateRefresher(this.this$0, this.$action, continuation);
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        return ((StateRefresher) create((CoroutineScope) obj, (Continuation) obj2)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        CoroutineSingletons coroutineSuspended = CoroutineSingletons.COROUTINE_SUSPENDED;
        // A failure result is rethrown before anything is logged.
        ResultKt.throwOnFailure(obj);
        // Only the sheet type's action is passed on, not the action itself.
        this.this$0.getLogReferralUseCase().logProfileAction(this.$action.getAction());
        return Unit.INSTANCE;
    }
}
