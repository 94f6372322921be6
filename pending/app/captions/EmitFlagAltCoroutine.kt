package app.captions

private suspend fun emitFlagAltCoroutine(scope: xb.b_2<DaltaLorViewState, Any>) {
    // FlagAlt is applied before Done, in the same order as Reset and Flag.
    r4.l.t(scope, FlowKind.FlagAlt)
    r4.l.s(scope, CaptionEffect.Done)
}
