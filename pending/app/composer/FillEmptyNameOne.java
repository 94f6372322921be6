/*
 * Coroutine body that writes the description from a PublicationViewState into a text holder, but
 * only while the holder is empty. Each invoke builds a fresh copy through create and runs
 * invokeSuspend, which finishes in one step without suspending.
 */
package app.composer;

import app.ui.dispatch.ListStateHolder;

import com.google.android.gms.internal.play_billing.D_2;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;

import kotlinx.coroutines.CoroutineScope;

public final class FillEmptyNameOne extends SuspendLambda implements Function2 {
    public final ListStateHolder value;
    public final PublicationViewState defaultName;

    public FillEmptyNameOne(ListStateHolder listStateHolder, PublicationViewState publicationViewState, Continuation continuation) {
        super(2, continuation);
        this.value = listStateHolder;
        this.defaultName = publicationViewState;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        return new FillEmptyNameOne(this.value, this.defaultName, continuation);
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        return ((FillEmptyNameOne) create((CoroutineScope) obj, (Continuation) obj2)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        D_2.J(obj);
        ListStateHolder listStateHolder = this.value;
        // Only a length of zero counts as empty, so text of a single space is kept. The held value
        // must be a CharSequence or the cast fails.
        if (((CharSequence) listStateHolder.getValue()).length() > 0) {
            return Unit.INSTANCE;
        }
        listStateHolder.setValue(this.defaultName.description);
        return Unit.INSTANCE;
    }
}
