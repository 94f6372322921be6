/*
 * Carries the suspended state of Repository.processIndexed, holding the repository, the current
 * IndexedValue and an ElementIterator between steps. On resume it stores the delivered value, sets
 * the top bit of label and re-enters processIndexed with null and itself.
 */
package app.refresh;

import app.iterate.ElementIterator;
import app.ui.lambdas.Repository;
import kotlin.collections.IndexedValue;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class IndexedContinuation extends ContinuationImpl {

    public Repository savedRepository;

    public IndexedValue indexedValue;

    public ElementIterator iterator;

    public Object result;

    public final Repository repository;

    public int label;

    public IndexedContinuation(Repository repository, Continuation continuation) {
        super(continuation);
        this.repository = repository;
    }

    @Override // kotlin.coroutines.jvm.internal.BaseContinuationImpl
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        return this.repository.processIndexed(null, this);
    }
}
