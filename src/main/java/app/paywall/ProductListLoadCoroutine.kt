package app.paywall

import org.orbitmvi.orbit.syntax.Syntax as SimpleSyntax

/**
 * Marks the product with [selectedId] as selected and stores the updated product list. A
 * vibration is asked for only when the chosen product differs from the current selection; picking
 * the same product again goes straight to rebuilding the list.
 */
internal suspend fun SimpleSyntax<SubscriptionViewState, PaywallSideEffect>.ProductListLoadCoroutine(selectedId: String) {
    if (state.selectedProduct?.id != selectedId) {
        postSideEffect(BasicSideEffect.VIBRATE)
    }
    var newTrialCount: Int? = null
    var newSelectedPlan: SubscriptionProduct? = null
    val products = state.products
    val updatedProducts = ArrayList<SubscriptionProduct>(products.size)
    // Every product is copied with isSelected recomputed, so the previous selection is cleared.
    // With duplicate ids, all matches are marked and the last one sets the plan and trial count.
    for (product in products) {
        val isSelected = product.id == selectedId
        if (isSelected) {
            newSelectedPlan = product
            newTrialCount = product.trialCount
        }
        updatedProducts.add(product.copy(isSelected = isSelected))
    }
    reduce { state.copy(selectedProduct = newSelectedPlan, products = updatedProducts, trialCount = newTrialCount) }
}
