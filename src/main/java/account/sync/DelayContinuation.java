/*
 * Carries the suspended state of AccountUpdater.getAccountPrefix, saving an updater and a long
 * delayMillis across a suspension; on resume it stores the delivered value, flags label and
 * re-enters getAccountPrefix with 0L and itself.
 */
package account.sync;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class DelayContinuation extends ContinuationImpl {

    public AccountUpdater savedUpdater;

    public Object result;

    public final AccountUpdater updater;

    public int label;

    public long delayMillis;

    public DelayContinuation(AccountUpdater accountUpdater, Continuation continuation) {
        super(continuation);
        this.updater = accountUpdater;
    }

    @Override // kotlin.coroutines.jvm.internal.BaseContinuationImpl
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        return this.updater.getAccountPrefix(0L, this);
    }
}
