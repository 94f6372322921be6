package app.captions

import kotlinx.coroutines.CoroutineScope

suspend fun CoroutineScope.CaptionTimeoutAction(
    viewModel: DaltaLorViewModel,
    captionId: Long,
) {
    // The result is discarded; no state or effect is emitted here: the history follows the
    // database.
    viewModel.deleteGenerationUseCase.deleteGeneration(captionId)

}
