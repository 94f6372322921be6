package app.paywall

import app.paywall.config.PaywallConfig
import org.orbitmvi.orbit.syntax.Syntax as SimpleSyntax

/** Intent that puts the mapped products and the selected one into the state. */
class ShowProductsIntent(
    private val selectedProduct: PaywallProductItem?,
    private val viewModel: PaywallViewModel,
    private val config: PaywallConfig,
    private val products: List<PaywallProductItem>,
) : suspend (SimpleSyntax<PaywallState, *>) -> Unit {

    override suspend fun invoke(syntax: SimpleSyntax<PaywallState, *>) {
        // The reducer is built on each run from the values captured when PaywallCollector created
        // this intent.
        syntax.reduce(A.T_2(selectedProduct, viewModel, config, products, 4))
    }
}
