/*
 * Continuation used by SettingsCollector.emit. invokeSuspend records the resumed value in result,
 * marks label with its sign bit and calls emit again with null plus this object. It keeps no extra
 * saved locals.
 */
package app.settings;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class EmitContinuationH extends ContinuationImpl {
    public Object result;
    public int label;
    public final SettingsCollector this$0;

    public EmitContinuationH(SettingsCollector settingsCollector, Continuation continuation) {
        super(continuation);
        this.this$0 = settingsCollector;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        return this.this$0.emit(null, this);
    }
}
