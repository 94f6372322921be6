/*
 * Carries the suspended state of Gateway.resolve, holding a saved value and an account between
 * steps. On resume the delivered value goes into result and resolve is called again on the same
 * gateway with null and this object.
 */
package account.sync;

import app.account.InstagramAccount;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class ResolveContinuation extends ContinuationImpl {

    public Object savedValue;

    public InstagramAccount account;

    public Object result;

    public final Gateway gateway;

    public int label;

    public ResolveContinuation(Gateway gateway, Continuation continuation) {
        super(continuation);
        this.gateway = gateway;
    }

    @Override // kotlin.coroutines.jvm.internal.BaseContinuationImpl
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        return this.gateway.resolve(null, this);
    }
}
