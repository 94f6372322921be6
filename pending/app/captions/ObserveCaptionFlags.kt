package app.captions

import kotlinx.coroutines.CoroutineScope

suspend fun CoroutineScope.ObserveCaptionFlags(
    viewModel: DaltaLorViewModel,
) {
    // Each Boolean sets isPremiumPending, which GenerateCaptionsAction checks before loading
    // finishes.
    viewModel.checkShowInviteDialogUseCase.validateFeature()
        .collect(CaptionStateCollector(viewModel, 3))
}
