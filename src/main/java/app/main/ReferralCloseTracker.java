/*
 * When run, sends an analytics event named refferal_expired_tap_close with no parameters through
 * the analyticsSender of the log referral use case, then completes with Unit without suspending.
 * invoke builds a fresh copy bound to the given continuation through create, and the scope
 * argument is not used.
 */
package app.main;

import app.analytics.events.AnalyticsEvent2;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import analytics2.AnalyticsEvents;
import kotlinx.coroutines.CoroutineScope;
import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class ReferralCloseTracker extends SuspendLambda implements Function2<Object, Object, Object> {
    public final MainViewModel this$0;

    public ReferralCloseTracker(MainViewModel mainViewModel, Continuation continuation) {
        super(2, continuation);
        this.this$0 = mainViewModel;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        return new ReferralCloseTracker(this.this$0, continuation);
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        return ((ReferralCloseTracker) create((CoroutineScope) obj, (Continuation) obj2)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        CoroutineSingletons coroutineSuspended = CoroutineSingletons.COROUTINE_SUSPENDED;
        // A failure result is rethrown here, before any event is sent.
        ResultKt.throwOnFailure(obj);
        AnalyticsEvents logReferralUseCase = this.this$0.getLogReferralUseCase();
        // The name string is sent exactly as written, so editing its spelling would change the
        // event name that gets recorded.
        AnalyticsEvent2 event = new AnalyticsEvent2("refferal_expired_tap_close", java.util.Collections.emptyMap());
        logReferralUseCase.analyticsSender.sendEvent(event);
        return Unit.INSTANCE;
    }
}
