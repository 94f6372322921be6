/*
 * Carries the suspended state of Repository.process, keeping a repository and an ElementIterator
 * between steps. On resume it saves the delivered value, sets the top bit of label and calls
 * process again, with this object as its only argument.
 */
package app.refresh;

import app.iterate.ElementIterator;
import app.ui.lambdas.Repository;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class ProcessContinuation extends ContinuationImpl {

    public Repository savedRepository;

    public ElementIterator iterator;

    public Object result;

    public final Repository repository;

    public int label;

    public ProcessContinuation(Repository repository, Continuation continuation) {
        super(continuation);
        this.repository = repository;
    }

    @Override // kotlin.coroutines.jvm.internal.BaseContinuationImpl
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        return this.repository.process(this);
    }
}
