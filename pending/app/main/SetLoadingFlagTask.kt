/*
 * Passes null and false to l on loadingFlagStore.settings.loadingFlag.
 */
package app.main

suspend fun MainViewModel.setLoadingFlagTask() {
    loadingFlagStore.settings.loadingFlag.l(null, false)
}
