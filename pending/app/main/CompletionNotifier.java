/*
 * Runs as a coroutine body that sends AppRoute.home to the stored route callback and finishes with
 * Unit without suspending. Calling invoke builds a fresh copy tied to the given continuation
 * through create and runs it at once; the scope argument is only cast and is not read.
 */
package app.main;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import app.navigation.AppRoute;
import kotlinx.coroutines.CoroutineScope;
import com.google.android.gms.internal.play_billing.D_2;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

public final class CompletionNotifier extends SuspendLambda implements Function2 {
    /**
     * Filled from the RouteCallback given to the constructor; create casts it back to
     * RouteCallback so that each copy carries the same callback.
     */
    public final Function1 $onRoute;

    public CompletionNotifier(RouteCallback routeCallback, Continuation continuation) {
        super(2, continuation);
        this.$onRoute = routeCallback;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        return new CompletionNotifier((RouteCallback) this.$onRoute, continuation);
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        return ((CompletionNotifier) create((CoroutineScope) obj, (Continuation) obj2)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        CoroutineSingletons coroutineSuspended = CoroutineSingletons.COROUTINE_SUSPENDED;
        D_2.J(obj);
        // The callback's return value is dropped; only the navigation call itself matters here.
        this.$onRoute.invoke(AppRoute.home);
        return Unit.INSTANCE;
    }
}
