package app.main;

import app.analytics.AnalyticsEvent;
import app.continuation.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import app.referral.LogReferralUseCase;
import kotlinx.coroutines.CoroutineScope;
import com.google.android.gms.internal.play_billing.D_2;
import kotlin.Unit;
import kotlin.jvm.functions.Function2;

/**
 * Sends one analytics event, with the name below, each time it runs.
 */
public final class ReferralCloseTracker extends SuspendLambda implements Function2 {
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
        D_2.J(obj);
        LogReferralUseCase logReferralUseCase = this.this$0.logReferralUseCase;
        // The name string is sent exactly as written, so any edit to it produces a different event
        // name.
        AnalyticsEvent event = new AnalyticsEvent("refferal_expired_tap_close", null, 6);
        // Nothing here waits for or checks the outcome of the track call.
        logReferralUseCase.tracker.track(event);
        return Unit.INSTANCE;
    }
}
