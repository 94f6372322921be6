package app.captions2

import app.ui.dialog.DialogUtils
import xb.b_2

public suspend fun b_2<GenerateResultViewState, CaptionsSideEffect>.closeSuspend() {
    // Only posts the effect; state is left unchanged.
    DialogUtils.postSideEffect(this, SimpleSideEffect.CLOSE)
}
