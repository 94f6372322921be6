package app.captions

private suspend fun timedEmitCoroutine(scope: xb.b_2<DaltaLorViewState, Any>, timeout: Long, viewModel: DaltaLorViewModel) {
    // The event carries the timeout and this view model's flow type.
    r4.l.s(scope, GenerateResultEvent(timeout, viewModel.type))
}
