package app.invite

import app.link.LinkInfo
import app.settings.IndexedFlow
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.flow
import referral.ReferralInviteEmitter

class PageLoadContinuation(private val value: InviteViewModel) : suspend (CoroutineScope) -> Unit {

    @Suppress("UNCHECKED_CAST")
    override suspend fun invoke(scope: CoroutineScope) {
        val useCase = value.getInviteLink
        val settings = useCase.preferenceManager
        val data = settings.dataStore.data
        // Settings data is mapped to the stored link, if any, before collection.
        val mapped = IndexedFlow(data, settings, 8) as Flow<LinkInfo?>

        // Each stored link is reused or replaced by a new one, and each link emitted goes into the
        // state; collect suspends until the flow ends.
        flow { mapped.collect(ReferralInviteEmitter(this, useCase)) }
            .distinctUntilChanged()
            .collect { link -> value.intent { reduce { state.copy(link = link) } } }
    }
}
