/*
 * Merges a boolean flag and two SelectionState values into one CombinedState in argument order:
 * the flag first, then the first and second states. invoke builds a fresh combiner with arity 4,
 * copies the three arguments into its fields and runs invokeSuspend at once. invokeSuspend returns
 * the new CombinedState without suspending.
 */
package app.main;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import app.state.CombinedState;
import app.whatsnew.SelectionState;
import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.jvm.functions.Function4;

public final class StateCombiner extends SuspendLambda implements Function4<Object, Object, Object, Object, Object> {
    public boolean enabled;
    public SelectionState firstState;
    public SelectionState secondState;

    public StateCombiner(int i, Continuation continuation) {
        super(i, continuation);
    }

    @Override
    public final Object invoke(Object obj, Object obj2, Object obj3, Object obj4) {
        // A null Boolean throws NullPointerException on unboxing, while null states pass through
        // unchanged.
        boolean enabled = (Boolean) obj;
        SelectionState firstState = (SelectionState) obj2;
        SelectionState secondState = (SelectionState) obj3;
        Continuation continuation = (Continuation) obj4;
        StateCombiner combiner = new StateCombiner(4, continuation);
        combiner.enabled = enabled;
        combiner.firstState = firstState;
        combiner.secondState = secondState;
        return combiner.invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        CoroutineSingletons coroutineSuspended = CoroutineSingletons.COROUTINE_SUSPENDED;
        ResultKt.throwOnFailure(obj);
        boolean enabled = this.enabled;
        SelectionState firstState = this.firstState;
        SelectionState secondState = this.secondState;
        // Both states have the same type, so swapping them here would compile and would quietly
        // swap them in every CombinedState.
        return new CombinedState(enabled, firstState, secondState);
    }
}
