/*
 * Reads paletteStatus from the current MainViewState in the state holder that arrives as the
 * coroutine argument. Any status other than DISABLED starts a LogPaletteChangeContinuation on the
 * main palette's own scope. DISABLED instead passes a DisabledStateReduction to
 * DialogUtils.launchTransform for the view model. The launch is not awaited, and the body finishes
 * with Unit without suspending.
 */
package app.main;

import app.continuation.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import app.refresh.StateHolder;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import app.palette.LogPaletteChangeContinuation;
import app.palette.PaletteLogHolder;
import app.scope.CoroutineHelper;
import app.ui.dialog.DialogUtils;
import app.whatsnew.SelectionState;
import com.google.android.gms.internal.play_billing.D_2;
import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class FeatureStateCheck extends SuspendLambda implements Function2 {
    public Object L$0;
    public final MainViewModel this$0;

    public FeatureStateCheck(MainViewModel mainViewModel, Continuation continuation) {
        super(2, continuation);
        this.this$0 = mainViewModel;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        FeatureStateCheck check = new FeatureStateCheck(this.this$0, continuation);
        // create keeps the argument in L$0 because invokeSuspend receives only the resume value
        // and has to read the holder from there.
        check.L$0 = obj;
        return check;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        return ((FeatureStateCheck) create((StateHolder) obj, (Continuation) obj2)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        CoroutineSingletons coroutineSuspended = CoroutineSingletons.COROUTINE_SUSPENDED;
        D_2.J(obj);
        SelectionState paletteStatus = ((MainViewState) ((StateHolder) this.L$0).getValue()).paletteStatus;
        // Only DISABLED is treated as negative, so a null status also takes the logging branch.
        boolean isPositiveState = paletteStatus != SelectionState.DISABLED;
        MainViewModel mainViewModel = this.this$0;
        if (isPositiveState) {
            PaletteLogHolder mainPalette = mainViewModel.mainPalette;
            LogPaletteChangeContinuation logPaletteChange = new LogPaletteChangeContinuation(mainPalette, null);
            // The palette's own scope is given to launch, not the scope of this coroutine.
            CoroutineHelper.launch(mainPalette.scope, null, 0, logPaletteChange, 3);
        } else {
            DialogUtils.launchTransform(mainViewModel, new DisabledStateReduction(2, null));
        }
        return Unit.INSTANCE;
    }
}
