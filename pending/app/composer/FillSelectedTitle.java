/*
 * Coroutine body that picks a title string resource from the publication's media type and stores
 * it, boxed as an Integer, in a state holder. The choice follows the ordinal of the type. For the
 * first type it also depends on how many carousel items there are.
 */
package app.composer;

import app.error.IllegalMediaTypeException;
import app.ui.dispatch.ListStateHolder;

import com.google.android.gms.internal.play_billing.D_2;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;

import kotlinx.coroutines.CoroutineScope;

public final class FillSelectedTitle extends SuspendLambda implements Function2 {
    public final ListStateHolder stateHolder;
    public final PublicationViewState publicationState;

    public FillSelectedTitle(ListStateHolder listStateHolder, PublicationViewState publicationViewState, Continuation continuation) {
        super(2, continuation);
        this.stateHolder = listStateHolder;
        this.publicationState = publicationViewState;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        return new FillSelectedTitle(this.stateHolder, this.publicationState, continuation);
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        return ((FillSelectedTitle) create((CoroutineScope) obj, (Continuation) obj2)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        int i;
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        D_2.J(obj);
        int ordinal = this.publicationState.publication.type.ordinal();
        // For ordinal 3 none of the inner checks replace the value assigned on entering this
        // branch, so that value is kept. Ordinals 1 and 2 overwrite it, and an ordinal above 3
        // throws IllegalMediaTypeException.
        if (ordinal != 0) {
            i = 2131886915;
            if (ordinal != 1) {
                if (ordinal != 2) {
                    if (ordinal != 3) {
                        throw new IllegalMediaTypeException(0);
                    }
                } else {
                    i = 2131886918;
                }
            } else {
                i = 2131886919;
            }
        } else if (this.publicationState.carouselItems.size() > 1) {
            // Two or more carousel items select this resource; exactly one item or an empty list
            // selects the next one.
            i = 2131886947;
        } else {
            i = 2131886948;
        }
        this.stateHolder.setValue(new Integer(i));
        return Unit.INSTANCE;
    }
}
