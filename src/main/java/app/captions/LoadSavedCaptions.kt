/*
 * Collects the stored tone of voice; each value goes to CaptionStateCollector key 2, which updates
 * the selected tone index.
 */
package app.captions

import kotlinx.coroutines.CoroutineScope

suspend fun CoroutineScope.LoadSavedCaptions(
    viewModel: DaltaLorViewModel
) {

    viewModel.getGenerateToneOfVoiceUseCase.getToneOfVoice()
        .collect(CaptionStateCollector(viewModel, 2))

}
