package app.captions

import app.ui.lambdas.EventLambda

private suspend fun emitStatusThreeCoroutine(scope: xb.b_2<DaltaLorViewState, Any>, status: Int) {
    // Code 7 variant; the lambda runs first, then Unfreeze is sent.
    r4.l.t(scope, EventLambda(status, 7))
    r4.l.s(scope, CaptionEffect.Unfreeze)
}
