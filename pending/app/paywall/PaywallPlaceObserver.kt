package app.paywall

import app.data.PaywallRepositoryImpl
import app.offer.PaywallPlaceCollector
import kotlinx.coroutines.CoroutineScope

/** Collects the paywall data for the view model's paywall place. */
class ObservePaywallTask(private val viewModel: PaywallViewModel) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        val viewModel = viewModel
        val useCase = viewModel.getPaywallProductsUseCase
        val paywallPlace = viewModel.paywallPlace
        // The cast throws ClassCastException unless the use case holds a PaywallRepositoryImpl.
        val paywalls = (useCase.repository as PaywallRepositoryImpl).paywalls
        val collector = PaywallCollector(viewModel, 0)
        // Emissions pass both PaywallPlaceCollector stages for paywallPlace before reaching
        // PaywallCollector with id 0.
        paywalls.collect(
            PaywallPlaceCollector(PaywallPlaceCollector(collector, paywallPlace, 1), paywallPlace, 0),
        )
    }
}
