package app.captions

private suspend fun resetStateCoroutine(scope: xb.b_2<DaltaLorViewState, Any>) {
    // Reset is applied before Done is sent, so Done follows the reset.
    r4.l.t(scope, FlowKind.Reset)
    r4.l.s(scope, CaptionEffect.Done)
}
