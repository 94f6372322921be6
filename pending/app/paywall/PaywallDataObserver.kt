package app.paywall

import app.preferences.PreferenceCollector
import app.shared.MappedCollector
import kotlinx.coroutines.CoroutineScope

/** Collects the special offer time from the preferences and passes it to [PaywallCollector]. */
class ObserveOfferTimeTask(private val viewModel: PaywallViewModel) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        val viewModel = viewModel
        val repository = viewModel.specialOfferRepository
        val preferences = repository.preferences
        val data = preferences.dataStore.data
        val collector = PaywallCollector(viewModel, 1)
        // Each DataStore emission passes the preference and mapping collectors. PaywallCollector
        // with id 1 then restarts the offer countdown.
        data.collect(PreferenceCollector(MappedCollector(collector, 14, repository), preferences, 17))
    }
}
