/*
 * Sets loadAlertsUseCase's cache to null, then calls load on it.
 */
package app.main

suspend fun RefreshDataContinuation(viewModel: MainViewModel) {
    val useCase = viewModel.loadAlertsUseCase
    useCase.cache = null
    useCase.load()
}
