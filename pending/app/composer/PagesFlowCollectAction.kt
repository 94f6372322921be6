/*
 * Coroutine body that reads the settings store's DataStore data through three flows and combines
 * them with HistoryStateCombiner. It collects the result with a kind-zero PagesCollector, so each
 * combined value is launched as a TutorialAction transform.
 */
package app.composer

import app.media2.HistoryStateCombiner
import app.settings.IndexedFlow
import app.settings.MappedSettingsFlow
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.combine

class PagesFlowCollectAction(
    private val owner: PublicationEditViewModel
) : suspend CoroutineScope.() -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        val settingsStore = owner.optimizeImagesUseCase.optimizeRepository.settingsStore
        val combined = combine(
            IndexedFlow(settingsStore.dataStore.data, settingsStore, 29),
            MappedSettingsFlow(settingsStore.dataStore.data, settingsStore, 1),
            IndexedFlow(settingsStore.dataStore.data, settingsStore, 24),
            HistoryStateCombiner()
        )
        // collect suspends this coroutine for as long as the combined flow keeps emitting.
        combined.collect(PagesCollector(owner, 0))
    }
}
