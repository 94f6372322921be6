/*
 * Collects the stored description length; each value goes to CaptionStateCollector key 1, which
 * updates the selected length index.
 */
package app.captions

import kotlinx.coroutines.CoroutineScope

suspend fun CoroutineScope.LoadStoredCaptions(
    viewModel: DaltaLorViewModel
) {
    viewModel.getGenerateLengthUseCase.getGenerateLength()
        .collect(CaptionStateCollector(viewModel, 1))
}
