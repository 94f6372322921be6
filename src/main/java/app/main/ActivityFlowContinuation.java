/*
 * Continuation for ActivityFlowCoordinator.launchReviewFlow. Alongside result and label, it has
 * typed fields for a coordinator, an Activity and a ReviewManager. When resumed, it stores the
 * result, sets the sign bit of label and calls launchReviewFlow again with null arguments and
 * itself.
 */
package app.main;

import android.app.Activity;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;
import app.review.ActivityFlowCoordinator;
import com.google.android.play.core.review.ReviewManager;

public final class ActivityFlowContinuation extends ContinuationImpl {
    public ActivityFlowCoordinator coordinator;
    public Activity activity;
    public ReviewManager useCase;
    public Object result;
    public int label;
    public final ActivityFlowCoordinator this$0;

    public ActivityFlowContinuation(ActivityFlowCoordinator activityFlowCoordinator, Continuation continuation) {
        super(continuation);
        this.this$0 = activityFlowCoordinator;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        return this.this$0.launchReviewFlow(null, null, this);
    }
}
