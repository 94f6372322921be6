package app.captions

private suspend fun Ga.G_2.collectHistoryCoroutine(viewModel: DaltaLorViewModel) {
    // Each history emission goes to a collector built with this view model and code 4.
    viewModel.subscribeToGenerateHistory().collect(CaptionStateCollector(viewModel, 4))
}
