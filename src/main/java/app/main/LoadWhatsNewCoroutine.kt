/*
 * Run once from MainViewModel's init: a loaded what's-new list, if any, is queued as an intent,
 * and then the alerts are collected with it.
 */
package app.main

import app.sync.MinVersionCheckCoroutine


class LoadWhatsNewCoroutine(
    val viewModel: MainViewModel
) {
    suspend operator fun invoke() {
        val whatsNew = MinVersionCheckCoroutine(viewModel.loadWhatsNewUseCase).run()
        if (whatsNew != null) {
            viewModel.intent {
                WhatsNewDismissCoroutine(viewModel, whatsNew)(this)
            }
        }

        viewModel.loadAlertsUseCase().collect(AlertsCollector(viewModel, 0, whatsNew))
    }
}
