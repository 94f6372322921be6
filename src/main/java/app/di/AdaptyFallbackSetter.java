/*
 * Coroutine body that passes a fallback file location to Adapty.setFallback with a null callback
 * and completes with Unit without suspending. invoke builds a fresh instance through create,
 * carrying the same location, and runs it at once.
 */
package app.di;

import kotlinx.coroutines.CoroutineScope;

import com.adapty.Adapty;

import com.adapty.utils.FileLocation;

import kotlin.Unit;

import kotlin.jvm.functions.Function2;

public final class AdaptyFallbackSetter extends kotlin.coroutines.jvm.internal.SuspendLambda implements Function2<Object, Object, Object> {
    public final FileLocation $fallbackLocation;

    public AdaptyFallbackSetter(FileLocation fileLocation, kotlin.coroutines.Continuation continuation) {
        super(2, continuation);
        this.$fallbackLocation = fileLocation;
    }

    @Override
    public final kotlin.coroutines.Continuation create(Object obj, kotlin.coroutines.Continuation continuation) {
        // Binds the stored location to the new continuation; the first argument is ignored.
        return new AdaptyFallbackSetter(this.$fallbackLocation, continuation);
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object obj, Object obj2) {
        return ((AdaptyFallbackSetter) create((CoroutineScope) obj, (kotlin.coroutines.Continuation) obj2)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        kotlin.coroutines.intrinsics.CoroutineSingletons coroutineSingletons = kotlin.coroutines.intrinsics.CoroutineSingletons.COROUTINE_SUSPENDED;
        // Rethrows if the coroutine was resumed with a failure, so Adapty is not called in that
        // case.
        kotlin.ResultKt.throwOnFailure(obj);
        Adapty.setFallback(this.$fallbackLocation, null);
        return Unit.INSTANCE;
    }
}
