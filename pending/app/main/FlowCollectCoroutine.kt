package app.main

/**
 * Collects the view model's flow with an [EventCollector]; the flow never completes.
 */
suspend fun flowCollectCoroutine(viewModel: MainViewModel) {
    // collect returns only if the flow completes; cancelling the calling coroutine is what stops
    // it.
    viewModel.holder.source.flow.collect(EventCollector(viewModel, 5))
}
