package app.paywall

import androidx.lifecycle.viewModelScope
import app.paywall.config.PaywallConfig
import kotlinx.coroutines.launch
import org.orbitmvi.orbit.syntax.Syntax as SimpleSyntax

/**
 * Intent that puts the mapped products and the selected one into the state, with the selected
 * product's price explanation and trial, and makes the close button available after the config's
 * close delay.
 */
internal class ShowProductsIntent(
    private val selectedProduct: SubscriptionProduct?,
    private val viewModel: PaywallViewModel,
    private val config: PaywallConfig,
    private val products: List<SubscriptionProduct>,
) : suspend (SimpleSyntax<SubscriptionViewState, PaywallSideEffect>) -> Unit {

    override suspend fun invoke(syntax: SimpleSyntax<SubscriptionViewState, PaywallSideEffect>) {
        // The reducer is built on each run from the values captured when PaywallCollector created
        // this intent.
        syntax.reduce {
            state.copy(
                selectedProduct = selectedProduct,
                products = products,
                priceExplanation = selectedProduct?.priceExplanation,
                isProductsInProgress = false,
                trialCount = selectedProduct?.trialCount,
            )
        }
        // The delay is given in seconds, e.g. 2.5 becomes 2500 ms.
        viewModel.viewModelScope.launch(block = DelayedLaunchCoroutine((config.closeDelay * 1000).toInt(), viewModel))
    }
}
