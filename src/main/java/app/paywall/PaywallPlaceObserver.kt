package app.paywall

import app.paywall3.MapEntryFlow
import kotlinx.coroutines.CoroutineScope

/**
 * Collects the paywall data for the view model's paywall place. A place without a loaded paywall
 * (none configured yet, or Adapty could not load it) reaches PaywallCollector as null.
 */
internal class ObservePaywallTask(private val viewModel: PaywallViewModel) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        val viewModel = viewModel
        val useCase = viewModel.getPaywallProductsUseCase
        val paywallPlace = viewModel.paywallPlace
        val paywalls = useCase.paywallRepository.paywalls
        val collector = PaywallCollector(viewModel, 0)
        // Each emission of all loaded paywalls is narrowed by MapEntryFlow to the one for
        // paywallPlace before reaching PaywallCollector with id 0.
        paywalls.collect(MapEntryFlow(collector, paywallPlace, 1))
    }
}
