/*
 * One class serves six three-argument suspend lambdas, picked by variant; no body returns
 * COROUTINE_SUSPENDED or uses its arguments beyond casting and unboxing them. invoke casts the
 * receiver and argument to the types the chosen variant expects, builds a fresh instance with the
 * same variant bound to the caller's continuation and runs its body with Unit. Variant 1 returns
 * false; every other variant returns Unit.
 */
package app.refresh;

import app.events.Event;
import app.geometry.DistanceVector;
import com.google.android.gms.internal.play_billing.D_2;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function3;
import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.flow.FlowCollector;

public final class SuspendStub extends SuspendLambda implements Function3 {
    /**
     * Selects the body: 0 to 4 map to their own cases and any other value falls to the default
     * case, which rebuilds itself as variant 5.
     */
    public final int variant;

    public SuspendStub(int arity, int variant, Continuation continuation) {
        super(arity, continuation);
        this.variant = variant;
    }

    @Override // kotlin.jvm.functions.Function3
    public final Object invoke(Object receiver, Object argument, Object obj) {
        switch (this.variant) {
            case 0:
                // Receiver and argument are only cast, so a value of another type fails here with
                // ClassCastException before any body runs.
                FlowCollector flowCollector = (FlowCollector) receiver;
                Throwable th = (Throwable) argument;
                Continuation continuation = (Continuation) obj;
                SuspendStub suspendLambda = new SuspendStub(3, 0, continuation);
                Unit unit = Unit.INSTANCE;
                // The body's return value is dropped and invoke returns Unit itself, which matches
                // because this body returns Unit.
                suspendLambda.invokeSuspend(unit);
                return unit;
            case 1:
                ((Number) receiver).intValue();
                // The receiver is unboxed as a Number only for its type check; the value is
                // discarded and the call always answers false.
                Throwable th2 = (Throwable) argument;
                Continuation continuation1 = (Continuation) obj;
                new SuspendStub(3, 1, continuation1).invokeSuspend(Unit.INSTANCE);
                return Boolean.FALSE;
            case 2:
                CoroutineScope coroutineScope = (CoroutineScope) receiver;
                // The DistanceVector's long value is read and not used; cases 4 and the default
                // read it the same way.
                long j7 = ((DistanceVector) argument).value;
                Continuation continuation2 = (Continuation) obj;
                SuspendStub suspendLambda2 = new SuspendStub(3, 2, continuation2);
                Unit unit2 = Unit.INSTANCE;
                suspendLambda2.invokeSuspend(unit2);
                return unit2;
            case 3:
                CoroutineScope coroutineScope2 = (CoroutineScope) receiver;
                ((Number) argument).floatValue();
                Continuation continuation3 = (Continuation) obj;
                SuspendStub suspendLambda3 = new SuspendStub(3, 3, continuation3);
                Unit unit3 = Unit.INSTANCE;
                suspendLambda3.invokeSuspend(unit3);
                return unit3;
            case 4:
                CoroutineScope coroutineScope3 = (CoroutineScope) receiver;
                long j8 = ((DistanceVector) argument).value;
                Continuation continuation4 = (Continuation) obj;
                SuspendStub suspendLambda4 = new SuspendStub(3, 4, continuation4);
                Unit unit4 = Unit.INSTANCE;
                suspendLambda4.invokeSuspend(unit4);
                return unit4;
            default:
                // The default case expects an Event receiver and always creates variant 5, so a
                // stub built with any variant above 4 still runs the variant 5 body.
                Event event = (Event) receiver;
                long j9 = ((DistanceVector) argument).value;
                Continuation continuation5 = (Continuation) obj;
                SuspendStub suspendLambda5 = new SuspendStub(3, 5, continuation5);
                Unit unit5 = Unit.INSTANCE;
                suspendLambda5.invokeSuspend(unit5);
                return unit5;
        }
    }

    @Override // kotlin.coroutines.jvm.internal.BaseContinuationImpl
    public final Object invokeSuspend(Object obj) {
        // Each case passes its argument to D_2.J and returns at once; the COROUTINE_SUSPENDED
        // locals are never returned.
        switch (this.variant) {
            case 0:
                CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
                D_2.J(obj);
                return Unit.INSTANCE;
            case 1:
                CoroutineSingletons coroutineSingletons2 = CoroutineSingletons.COROUTINE_SUSPENDED;
                D_2.J(obj);
                // Only variant 1 yields Boolean.FALSE, matching the value its invoke case returns.
                return Boolean.FALSE;
            case 2:
                CoroutineSingletons coroutineSingletons3 = CoroutineSingletons.COROUTINE_SUSPENDED;
                D_2.J(obj);
                return Unit.INSTANCE;
            case 3:
                CoroutineSingletons coroutineSingletons4 = CoroutineSingletons.COROUTINE_SUSPENDED;
                D_2.J(obj);
                return Unit.INSTANCE;
            case 4:
                CoroutineSingletons coroutineSingletons5 = CoroutineSingletons.COROUTINE_SUSPENDED;
                D_2.J(obj);
                return Unit.INSTANCE;
            default:
                CoroutineSingletons coroutineSingletons6 = CoroutineSingletons.COROUTINE_SUSPENDED;
                D_2.J(obj);
                return Unit.INSTANCE;
        }
    }
}
