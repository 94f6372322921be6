package app.main

import kotlinx.coroutines.flow.FlowCollector

/**
 * Applies a [CaptionStateReducer] carrying [value] to the collector.
 */
suspend fun flagCollectionCoroutine(collector: FlowCollector<Any?>, value: Boolean) {
    // A new reducer is built on each call, carrying this call's flag.
    val reducer = app.main.CaptionStateReducer(0, value)
    app.ui.dialog.DialogUtils.collectWith(collector, reducer)
}
