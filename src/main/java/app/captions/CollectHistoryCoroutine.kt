/*
 * Feeds each history emission to a CaptionStateCollector built for viewModel.
 */
package app.captions

suspend fun collectHistoryCoroutine(viewModel: DaltaLorViewModel) {
    viewModel.subscribeToGenerateHistory.subscribeToGenerateHistory().collect(CaptionStateCollector(viewModel, 4))
}
