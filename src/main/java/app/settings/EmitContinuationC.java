/*
 * Resume point for SettingsCollector.emit. invokeSuspend saves the resumed value in result and
 * calls emit again with a null value and this object. L$0 and L$1 carry state across the
 * suspension.
 */
package app.settings;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;
import kotlinx.coroutines.flow.FlowCollector;

public final class EmitContinuationC extends ContinuationImpl {
    public Object result;
    public FlowCollector L$0;
    public Object L$1;
    public int label;
    public final SettingsCollector this$0;

    public EmitContinuationC(SettingsCollector settingsCollector, Continuation continuation) {
        super(continuation);
        this.this$0 = settingsCollector;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // This sets the sign bit of label, a mark emit can read to tell a resume from a fresh
        // call.
        this.label |= Integer.MIN_VALUE;
        return this.this$0.emit(null, this);
    }
}
