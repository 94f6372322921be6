/*
 * Continuation frame for GalleryViewModel.applyPreset. On resume it records the result, marks the
 * label, and calls applyPreset again with the outer view model, null, false and itself, so the
 * call can continue from its saved state.
 */
package app.cropper.ui;

public final class SuspendContinuation extends coroutinejvm.ContinuationImpl {
    public final GalleryViewModel outer;
    public GalleryViewModel owner;
    public int resultState;
    public Object result;
    public int label;

    public SuspendContinuation(GalleryViewModel outer, coroutines.Continuation completion) {
        super(completion);
        this.outer = outer;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        // Flags the state machine as resumed before re-entering it.
        this.label |= Integer.MIN_VALUE;
        return GalleryViewModel.applyPreset(this.outer, null, false, this);
    }
}
