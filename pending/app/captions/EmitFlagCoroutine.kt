package app.captions

private suspend fun emitFlagCoroutine(scope: xb.b_2<DaltaLorViewState, Any>) {
    // Flag is applied before Done, in the same order as Reset and FlagAlt.
    r4.l.t(scope, FlowKind.Flag)
    r4.l.s(scope, CaptionEffect.Done)
}
