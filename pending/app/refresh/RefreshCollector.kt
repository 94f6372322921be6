package app.refresh

import app.holder.ValueHolder
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.sync.withLock

class RefreshCollector(
    private val owner: RefreshOwner,
    scope: CoroutineScope
) : FlowCollector<Unit> {
    /**
     * Every emission triggers one refresh; the Unit value carries nothing.
     */
    override suspend fun emit(value: Unit) = collectRefresh()

    suspend fun collectRefresh() {
        val ownerRef = owner
        val holder = ownerRef.stateHolder
        holder.mutex.withLock {
            val state = holder.state
            // Snapshot is still taken under the lock even though its result is not used.
            state.loadStates.snapshot()
            // Either cast throws ClassCastException on a type mismatch; withLock still releases
            // the mutex.
            state.update((ownerRef.source.current as ValueHolder).value as PagingSnapshot)
        }
    }
}
