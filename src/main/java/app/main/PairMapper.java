/*
 * Maps two values to a kotlin Pair, and mode is fixed for each instance. invoke builds a fresh
 * mapper with arity 3, stores the two arguments in intValue and value, and runs invokeSuspend at
 * once. invokeSuspend reads them back and returns the Pair without suspending. For example, mode 0
 * with (5, 7L) gives Pair(5, 7L), and mode 1 with (Pair("a", "b"), 3) gives Pair("b", 3), dropping
 * the first element.
 */
package app.main;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function3;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.ResultKt;
import java.io.Serializable;
import kotlin.Pair;
import kotlin.Unit;

/**
 * Mode 0 pairs an int with a Long; any other mode pairs a pair's {@code second} value with an int.
 */
public final class PairMapper extends SuspendLambda implements Function3<Object, Object, Object, Object> {
    public int intValue;
    /**
     * Holds a Long in mode 0 and a Pair in any other mode; the Serializable type covers both.
     */
    public Serializable value;
    public final int mode;

    public PairMapper(int i, int mode, Continuation continuation) {
        super(i, continuation);
        this.mode = mode;
    }

    @Override
    public final Object invoke(Object obj, Object obj2, Object obj3) {
        switch (this.mode) {
            case 0:
                {
                    // Any Number is accepted and narrowed by intValue, so 2.9 becomes 2 and the
                    // Long 4294967297 becomes 1.
                    int intValue = ((Number) obj).intValue();
                    // The second argument must be a Long or null; an Integer here throws
                    // ClassCastException.
                    Long longValue = (Long) obj2;
                    Continuation continuation = (Continuation) obj3;
                    // Copies made here get mode 0, and copies made in the other branch get mode 1.
                    // A mapper built with any other non-zero mode therefore still produces copies
                    // that take the default branch.
                    PairMapper mapper = new PairMapper(3, 0, continuation);
                    mapper.intValue = intValue;
                    mapper.value = longValue;
                    return mapper.invokeSuspend(Unit.INSTANCE);
                }
            default:
                {
                    Pair pair = (Pair) obj;
                    int intValue = ((Number) obj2).intValue();
                    Continuation continuation = (Continuation) obj3;
                    PairMapper mapper = new PairMapper(3, 1, continuation);
                    mapper.value = pair;
                    mapper.intValue = intValue;
                    return mapper.invokeSuspend(Unit.INSTANCE);
                }
        }
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        switch (this.mode) {
            case 0:
                {
                    CoroutineSingletons coroutineSuspended = CoroutineSingletons.COROUTINE_SUSPENDED;
                    ResultKt.throwOnFailure(obj);
                    int intValue = this.intValue;
                    Long longValue = (Long) this.value;
                    Integer boxed = new Integer(intValue);
                    return new Pair<>(boxed, longValue);
                }
            default:
                {
                    CoroutineSingletons coroutineSuspended = CoroutineSingletons.COROUTINE_SUSPENDED;
                    ResultKt.throwOnFailure(obj);
                    Pair pair = (Pair) this.value;
                    int intValue = this.intValue;
                    // A null second element goes into the result unchanged, while a null pair
                    // throws NullPointerException here.
                    Object pairValue = pair.getSecond();
                    Integer boxed = new Integer(intValue);
                    return new Pair<>(pairValue, boxed);
                }
        }
    }
}
