/*
 * Loads the available-languages flow and collects it into a mode-0 EventCollector until the flow
 * completes.
 */
package app.main

internal class StateCollector(
    private val owner: MainViewModel,
) {

    suspend fun run() {
        val flow = owner.getAvailableLanguagesUseCase.loadRepositoryData()
        val collector = EventCollector(owner, 0)
        flow.collect(collector)
    }
}
