/*
 * Carries the suspended state of Gateway.fetch: the gateway and account fields hold locals across
 * a suspension, and on resume the delivered value is stored and fetch is re-entered with a null
 * account and this object.
 */
package account.sync;

import app.account.InstagramAccount;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class FetchContinuation extends ContinuationImpl {

    public Gateway savedGateway;

    public InstagramAccount account;

    public Object result;

    public final Gateway gateway;

    public int label;

    public FetchContinuation(Gateway gateway, Continuation continuation) {
        super(continuation);
        this.gateway = gateway;
    }

    @Override // kotlin.coroutines.jvm.internal.BaseContinuationImpl
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        return Gateway.fetch(this.gateway, null, this);
    }
}
