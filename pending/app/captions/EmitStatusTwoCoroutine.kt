package app.captions

import app.ui.lambdas.EventLambda

private suspend fun emitStatusTwoCoroutine(scope: xb.b_2<DaltaLorViewState, Any>, status: Int) {
    // Same as the code 5 emitter but with code 6; Unfreeze follows.
    r4.l.t(scope, EventLambda(status, 6))
    r4.l.s(scope, CaptionEffect.Unfreeze)
}
