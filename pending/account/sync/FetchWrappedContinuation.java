/*
 * Carries the suspended state of Gateway.fetchWrapped, keeping a gateway, an account and a
 * ResultWrapper across a suspension; on resume it stores the delivered value, sets the top bit of
 * label and re-enters fetchWrapped with a null account argument.
 */
package account.sync;

import app.account.InstagramAccount;
import com.apps.bralerex.data.ResultWrapper;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class FetchWrappedContinuation extends ContinuationImpl {

    public Gateway savedGateway;

    public InstagramAccount account;

    public ResultWrapper wrapper;

    public Object result;

    public final Gateway gateway;

    public int label;

    public FetchWrappedContinuation(Gateway gateway, Continuation continuation) {
        super(continuation);
        this.gateway = gateway;
    }

    @Override // kotlin.coroutines.jvm.internal.BaseContinuationImpl
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        return Gateway.fetchWrapped(this.gateway, null, this);
    }
}
