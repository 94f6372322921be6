package app.paywall

import java.time.LocalDateTime
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.map

/** Collects the special offer start time from the preferences and passes it to [PaywallCollector]. */
internal class ObserveOfferTimeTask(private val viewModel: PaywallViewModel) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        val viewModel = viewModel
        val preferences = viewModel.getSpecialOfferStartTimeUseCase.preferenceManager
        val data = preferences.dataStore.data
        val collector = PaywallCollector(viewModel, 1)
        // Each DataStore emission is read as the stored start time (null when none is stored).
        // PaywallCollector with id 1 then restarts the offer countdown.
        data.map { it[preferences.specialOfferStartTimeKey]?.let(LocalDateTime::parse) }.collect(collector)
    }
}
