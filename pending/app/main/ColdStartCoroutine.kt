/*
 * Suspends while DialogUtils.collectWith drives the given collector with
 * ScreenStateReducer.SET_WITH_FLAG.
 */
package app.main

import kotlinx.coroutines.flow.FlowCollector

/**
 * Applies [ScreenStateReducer.SET_WITH_FLAG] to the collector.
 */
suspend fun coldStartCoroutine(collector: FlowCollector<Any?>) {
    app.ui.dialog.DialogUtils.collectWith(collector, ScreenStateReducer.SET_WITH_FLAG)
}
