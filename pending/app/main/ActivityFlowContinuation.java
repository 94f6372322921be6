package app.main;

import android.app.Activity;
import app.continuation.Continuation;
import app.coroutines.ContinuationBase;
import app.review.ActivityFlowCoordinator;
import messenger.GetMediaFoldersUseCase;

/**
 * Saved state for a suspended launchReviewFlow call; the fields hold its locals across resumption.
 */
public final class ActivityFlowContinuation extends ContinuationBase {
    public ActivityFlowCoordinator coordinator;
    public Activity activity;
    public GetMediaFoldersUseCase useCase;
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
        // Sets only the sign bit, keeping the step bits, then re-enters launchReviewFlow with
        // nulls and this object.
        this.label |= Integer.MIN_VALUE;
        return this.this$0.launchReviewFlow(null, null, this);
    }
}
