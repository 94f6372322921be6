package app.invite

import Ja.C0_2
import app.main.AlbumLoadResult
import app.settings.IndexedFlow
import app.settings.SelectableItem
import kotlinx.coroutines.CoroutineScope

class PageLoadContinuation(private val value: InviteViewModel) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        val useCase = value.inviteLinkUseCase
        val settings = useCase.tertiary as SelectableItem
        val data = settings.store.data
        // Settings data is wrapped and mapped before collection.
        val mapped = IndexedFlow(data, settings, 8)

        // Each emitted string becomes a Request through Collector variant 0; collect suspends
        // until the flow ends.
        C0_2.p(AlbumLoadResult(mapped, 7, useCase))
            .collect(Collector(0, value))
    }
}
