package app.captions

import kotlinx.coroutines.CoroutineScope

suspend fun CoroutineScope.ObserveCaptionFlags(
    viewModel: DaltaLorViewModel,
) {
    // Each Boolean, whether the invite dialog is due, sets isPremiumPending, which
    // GenerateCaptionsAction checks when no generation is left.
    viewModel.checkShowInviteDialogUseCase.observe()
        .collect(CaptionStateCollector(viewModel, 3))
}
