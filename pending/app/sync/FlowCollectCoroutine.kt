/*
 * Collects the account repository's syncing flag into the SyncFlowCollector header branch.
 */
package app.sync

class FlowCollectCoroutine(
    private val owner: SyncOwner
) {

    suspend fun run() {
        owner.accountUpdater.accountRepository
            .isSyncing
            .collect(SyncFlowCollector(owner, 2))
    }
}
