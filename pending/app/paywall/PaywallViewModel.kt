package app.paywall

import androidx.lifecycle.ViewModel
import app.paywall3.ConfigDependencies
import app.paywall3.PaywallDependencies
import app.paywall3.PaywallTypeSource
import app.placement.PaywallPlace
import app.bralerex.instagram.PreferenceHolder
import app.products.GetFirstFileUseCase
import app.products.ProductsStateHolder
import app.state.builder.launchStateFlow
import app.state.flow.UiStateFlow
import app.state.host.ViewStateProvider
import com.apps.bralerex.ui.paywall.types.PaywallType
import kotlinx.coroutines.Job

internal class PaywallViewModel(
    val paywallPlace: PaywallPlace,
    val getPaywallProductsUseCase: GetFirstFileUseCase,
    val purchasePaywallProductUseCase: PaywallDependencies,
    val restoreSubscriptionUseCase: PaywallDependencies,
    val enableAutoSpecialOfferUseCase: ConfigDependencies,
    val getSpecialOfferStartTimeUseCase: PreferenceHolder,
    getPaywallTypeByPlacementUseCase: PaywallTypeSource,
) : ViewModel(), ViewStateProvider {

    var currentJob: Job? = null

    /**
     * Falls back to TYPE2 when the placement has no configured type. This must stay above uiState,
     * because its initializer reads paywallType.
     */
    val paywallType = getPaywallTypeByPlacementUseCase.getPaywallType(paywallPlace)
        ?: PaywallType.TYPE2

    val productsStateHolder: ProductsStateHolder = ProductsStateHolder(27)

    /**
     * Starts with no products or selection, products marked as loading, close unavailable and no
     * timer.
     */
    override val uiState: UiStateFlow<SubscriptionViewState, JetPaywallEvent> = launchStateFlow(
        initialValue = SubscriptionViewState(
            paywallType = paywallType,
            selectedProduct = null,
            products = emptyList(),
            isCloseAvailable = false,
            priceExplanation = null,
            isInProgress = false,
            isProductsInProgress = true,
            trialCount = null,
            timer = null,
        ),
        transform = SwitchLambda(1, this),
    )
}
