package app.paywall

import android.app.Activity
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.paywall3.ConfigDependencies
import app.paywall3.PaywallDependencies
import app.paywall3.PaywallTypeSource
import com.apps.bralerex.domain.model.config.PaywallPlace
import app.bralerex.instagram.PreferenceHolder
import com.apps.bralerex.ui.paywall.types.PaywallType
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import org.orbitmvi.orbit.Container
import org.orbitmvi.orbit.ContainerHost
import org.orbitmvi.orbit.viewmodel.container

internal class PaywallViewModel(
    val paywallPlace: PaywallPlace,
    val getPaywallProductsUseCase: PaywallDependencies,
    val purchasePaywallProductUseCase: PaywallDependencies,
    val restoreSubscriptionUseCase: PaywallDependencies,
    val enableAutoSpecialOfferUseCase: ConfigDependencies,
    val getSpecialOfferStartTimeUseCase: PreferenceHolder,
    getPaywallTypeByPlacementUseCase: PaywallTypeSource,
) : ViewModel(), ContainerHost<SubscriptionViewState, PaywallSideEffect> {

    /** The job that drives the offer countdown; a new start time cancels it first. */
    var currentJob: Job? = null

    /**
     * Falls back to TYPE2 when the placement has no configured type. This must stay above the
     * container, because its initial state reads paywallType.
     */
    val paywallType = getPaywallTypeByPlacementUseCase.getPaywallType(paywallPlace)
        ?: PaywallType.TYPE2

    /**
     * Starts with no products or selection, products marked as loading, close unavailable and no
     * timer. The TYPE3 job is launched before the intent and the other jobs. The onboarding place
     * never launches the refresher job.
     */
    override val container: Container<SubscriptionViewState, PaywallSideEffect> = container(
        SubscriptionViewState(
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
    ) {
        if (paywallType == PaywallType.TYPE3) {
            viewModelScope.launch { ObserveOfferTimeTask(this@PaywallViewModel)(this) }
        }
        MarkLoadedIntent()(this)
        viewModelScope.launch { ObservePaywallTask(this@PaywallViewModel)(this) }
        if (paywallPlace != PaywallPlace.ONBOARDING) {
            viewModelScope.launch { ResetAutoOfferTask(this@PaywallViewModel)(this) }
        }
    }

    /** A product card was tapped: it becomes the selected product. */
    fun onProductSelected(productId: String) {
        intent { ProductListLoadCoroutine(productId) }
    }

    /** The continue button: buys [product], showing progress until the purchase has an outcome. */
    fun onPurchaseClick(activity: Activity, product: SubscriptionProduct) {
        intent { ClearSelectionCoroutine() }
        viewModelScope.launch { PurchaseFlowCoroutine(this@PaywallViewModel, activity, product) }
    }

    /** The restore button: restores earlier purchases, showing progress until that ends. */
    fun onRestore() {
        intent { ClearSelectionCoroutine() }
        viewModelScope.launch { RestorePurchasesCoroutine(this@PaywallViewModel) }
    }
}
