/*
 * Loads one paywall for a type and stores it under every given place in the repository's paywall
 * map. Entries for other places are kept, and the map is replaced with an updated copy rather than
 * changed in place.
 */
package app.bralerex.instagram

import com.apps.bralerex.domain.model.config.PaywallPlace
import com.apps.bralerex.ui.paywall.types.PaywallType

class PaywallProductsUpdater(
    private val repository: PaywallRepository,
    private val paywallType: PaywallType,
    private val paywallIds: List<PaywallPlace>,
) {
    suspend operator fun invoke() {
        val paywall = repository.loadPaywall(paywallType)
        val data = repository.paywalls.value.toMutableMap()
        paywallIds.forEach {
            data[it] = paywall
        }
        repository.paywalls.value = data
    }
}
