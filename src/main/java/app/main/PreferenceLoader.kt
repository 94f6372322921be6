/*
 * Wraps the preference data store's data in an IndexedFlow built with 5, then collects it into a
 * mode-1 EventCollector until the flow completes.
 */
package app.main

import app.settings.IndexedFlow

internal class PreferenceLoader(
    private val owner: MainViewModel,
) {

    suspend fun run() {
        val preferenceManager = owner.getGenerateLengthUseCase.plannerRepository.preferenceManager
        val data = preferenceManager.dataStore.data
        val flow = IndexedFlow(data, preferenceManager, 5)
        val collector = EventCollector(owner, 1)
        flow.collect(collector)
    }
}
