/*
 * Holds the suspended state of App.getOrCreateInstallId: one saved local, the resume result and a
 * label.
 */
package app.di;

import com.apps.bralerex.App;

public final class BootstrapContinuation extends kotlin.coroutines.jvm.internal.ContinuationImpl {
    public Object L$0;
    public Object result;
    public int label;
    public final App this$0;

    public BootstrapContinuation(App app, kotlin.coroutines.Continuation continuation) {
        super(continuation);
        this.this$0 = app;
    }

    @Override // kotlin.coroutines.jvm.internal.ContinuationImpl
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // The top bit of label flags that getOrCreateInstallId is being re-entered with this
        // frame.
        this.label |= Integer.MIN_VALUE;
        return App.getOrCreateInstallId(this.this$0, this);
    }
}
