/*
 * Holds the suspended state of PagesCollector.collect. Its fields keep the step label, the resumed
 * result and the working values (owner, two lists, request) across a suspension.
 */
package app.composer;

import app.post.Post;

import java.util.List;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class ContinuationState extends ContinuationImpl {
    public Object result;
    public final PagesCollector this$0;
    public int label;
    public PagesCollector owner;
    public List list1;
    public List list2;
    public Post request;

    public ContinuationState(PagesCollector pagesCollector, Continuation continuation) {
        super(continuation);
        this.this$0 = pagesCollector;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // Setting the sign bit of label before collect is re-entered with a null argument and this
        // object marks the call as a resumption of saved state rather than a fresh call.
        this.label |= Integer.MIN_VALUE;
        return this.this$0.collect(null, this);
    }
}
