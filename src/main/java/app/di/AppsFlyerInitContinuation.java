/*
 * Holds the saved state of App.initTracking while it is suspended. L$0 to L$2 keep its locals,
 * result keeps the value it resumes with, and label tracks its progress.
 */
package app.di;

import com.apps.bralerex.App;

import com.appsflyer.AppsFlyerLib;

public final class AppsFlyerInitContinuation extends kotlin.coroutines.jvm.internal.ContinuationImpl {
    public App L$0;
    public String L$1;
    public AppsFlyerLib L$2;
    public Object result;
    public int label;
    public final App this$0;

    public AppsFlyerInitContinuation(App app, kotlin.coroutines.Continuation continuation) {
        super(continuation);
        this.this$0 = app;
    }

    @Override // kotlin.coroutines.jvm.internal.ContinuationImpl
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // Setting the top bit marks the call that follows as a resume of this frame, while the low
        // bits keep the state.
        this.label |= Integer.MIN_VALUE;
        return App.initTracking(this.this$0, null, this);
    }
}
