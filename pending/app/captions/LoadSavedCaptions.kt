package app.captions

import app.settings.PreferenceFlow
import kotlinx.coroutines.CoroutineScope

suspend fun CoroutineScope.LoadSavedCaptions(
    viewModel: DaltaLorViewModel
) {

    val preferences = viewModel.toneOfVoiceUseCase.repository.userPreferences
    // Collector key 2 casts each emitted value to ToneOfVoice.
    PreferenceFlow(preferences.dataStore.data, preferences, 7)
        .collect(CaptionStateCollector(viewModel, 2))

}
