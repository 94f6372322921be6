/*
 * Suspending callback that has the given event collector collect with an ActionLambda2 wrapping
 * the notification bar data source.
 */
package app.ui

import app.layout.ActionLambda2
import app.main.EventCollector
import app.mvi.extensions.collectWith
import app.ui.compose2.NotificationBarData

internal class DataSourceCollectorContinuation(private val dataSource: NotificationBarData) : suspend (EventCollector<Any?>) -> Unit {

    override suspend operator fun invoke(collector: EventCollector<Any?>) {
        collector.collectWith(ActionLambda2(1, dataSource))
    }
}
