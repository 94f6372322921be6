package analytics.attribution

import app.invite.Collector
import app.settings.IndexedFlow
import app.ui.FlowSuspendLambda
import app.ui.ValueCombiner
import flow.FlowOperators
import flow.NullArrayFactory
import flow.internal.FlowCombiner
import mapping.MappedFlow

internal class SyncReferrerAction(private val deps: AttributionContext) {
    /**
     * This suspends while the combined flows are collected. Each emission passes the latest value
     * of both flows to the collector.
     */
    suspend fun invoke() {
        // distinctUntilChanged on both inputs means the collector runs only when a mapped value
        // actually changes.
        val freshInstallFlow =
            FlowOperators.distinctUntilChanged(MappedFlow(deps.preferenceManager.valuesFlow(), 24))
        val preferences = deps.preferenceManager
        val preferencesFlow =
            FlowOperators.distinctUntilChanged(IndexedFlow(preferences.dataStore.data, preferences, 15))
        val transform = ValueCombiner(3, 3, null)
        val collector = Collector(16, deps)

        // Combine both flows and feed the latest values to the collector
        FlowCombiner.combine(
            collector,
            NullArrayFactory.instance,
            FlowSuspendLambda(transform, null, 5),
            arrayOf(freshInstallFlow, preferencesFlow)
        )
    }
}
