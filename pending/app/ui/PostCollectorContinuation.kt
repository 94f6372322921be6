/*
 * Suspending callback that emits the HorizontalAxis event into the given event collector.
 */
package app.ui

import app.main.EventCollector
import app.mvi.extensions.emit

internal class PostCollectorContinuation : suspend (EventCollector<Any?>) -> Unit {

    override suspend operator fun invoke(collector: EventCollector<Any?>) {
        collector.emit(HorizontalAxis)
    }
}
