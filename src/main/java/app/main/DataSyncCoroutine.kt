/*
 * Builds an IndexedFlow over the preference data store reached through the view model and collects
 * it into an EventCollector.
 */
package app.main

import app.settings.IndexedFlow

class DataSyncCoroutine(
    private val viewModel: MainViewModel,
) {
    suspend fun run() {
        val settings = viewModel.getGenerateToneOfVoiceUseCase.plannerRepository.preferenceManager
        val flow = IndexedFlow(settings.dataStore.data, settings, 7)
        flow.collect(EventCollector(viewModel, 2))
    }
}
