package app.captions

private suspend fun emitDefaultCoroutine(scope: xb.b_2<DaltaLorViewState, Any>) {
    // Sends only GetLogin; nothing is applied first, unlike the status emitters.
    r4.l.s(scope, CaptionEffect.GetLogin)
}
