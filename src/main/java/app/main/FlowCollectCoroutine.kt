package app.main

/**
 * Collects the premium status with an [EventCollector]; the flow never completes.
 */
suspend fun flowCollectCoroutine(viewModel: MainViewModel) {
    // collect returns only if the flow completes; cancelling the calling coroutine is what stops
    // it.
    viewModel.subscribeToPremiumStatusUseCase.profileRepository.premiumState.collect(EventCollector(viewModel, 5))
}
