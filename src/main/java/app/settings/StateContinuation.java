/*
 * Resume point for AdvertisingIdFetcher.fetchAdvertisingId. The resumed value lands in L$0, not in
 * a result field. label gets its sign bit set, and fetchAdvertisingId runs again with this
 * continuation.
 */
package app.settings;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class StateContinuation extends ContinuationImpl {
    public Object L$0;
    public int label;
    public final AdvertisingIdFetcher this$0;

    public StateContinuation(AdvertisingIdFetcher advertisingIdFetcher, Continuation continuation) {
        super(continuation);
        this.this$0 = advertisingIdFetcher;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.L$0 = obj;
        this.label |= Integer.MIN_VALUE;
        return this.this$0.fetchAdvertisingId(this);
    }
}
