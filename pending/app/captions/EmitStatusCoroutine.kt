package app.captions

import app.ui.lambdas.EventLambda

/**
 * The status lambda with code 5 always runs before Unfreeze is sent.
 */
private suspend fun emitStatusCoroutine(scope: xb.b_2<DaltaLorViewState, Any>, status: Int) {
    r4.l.t(scope, EventLambda(status, 5))
    r4.l.s(scope, CaptionEffect.Unfreeze)
}
