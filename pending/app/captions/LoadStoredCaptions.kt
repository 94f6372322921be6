package app.captions

import app.settings.PreferenceFlow
import kotlinx.coroutines.CoroutineScope

suspend fun CoroutineScope.LoadStoredCaptions(
    viewModel: DaltaLorViewModel
) {
    val preferences = viewModel.descriptionLengthUseCase.repository.userPreferences
    // Collector key 1 casts each emitted value to DescriptionLength.
    PreferenceFlow(preferences.dataStore.data, preferences, 5)
        .collect(CaptionStateCollector(viewModel, 1))
}
