package app.captions

import app.ui.reducers.TextLambda

private suspend fun emitTextCoroutine(scope: xb.b_2<DaltaLorViewState, Any>, text: String) {
    // Only the text lambda with code 28 is applied; no effect follows.
    r4.l.t(scope, TextLambda(text, 28))
}
