/*
 * Collects a transformed user-preferences flow into the SyncFlowCollector branch that builds the
 * action item.
 */
package app.sync

import Ja.C0_2
import app.flow.collect.FlowTransform

class ObserveAccountCoroutine(
    private val owner: SyncOwner
) {

    suspend fun run() {
        C0_2.p(FlowTransform(owner.userPreferences.dataFlow(), 19))
            .collect(SyncFlowCollector(owner, 0))
    }
}
