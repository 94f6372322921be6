/*
 * Collects the available-languages flow; each emitted list goes through CaptionStateCollector key
 * 0, which stores and lists the languages.
 */
package app.captions

import kotlinx.coroutines.CoroutineScope

suspend fun CoroutineScope.CollectCaptionSettings(
    viewModel: DaltaLorViewModel
) {
    viewModel.getAvailableLanguagesUseCase.loadRepositoryData()
        .collect(CaptionStateCollector(viewModel, 0))

}
