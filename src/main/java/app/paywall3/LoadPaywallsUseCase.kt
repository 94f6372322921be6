/*
 * Fetches the place-to-type map once, then loads products per type, so a type shared by several
 * places is loaded a single time.
 */
package app.paywall3

import app.bralerex.instagram.PaywallProductsUpdater
import app.bralerex.instagram.PaywallRepository
import app.remoteconfig.NetworkConfigMapper
import app.remoteconfig.RemoteConfigRepository
import app.result.Success
import com.apps.bralerex.data.model.config.NetworkPaywallPlaceConfig
import com.apps.bralerex.domain.model.config.PaywallPlace
import com.apps.bralerex.ui.paywall.types.PaywallType

/**
 * Loads the paywalls for every place in the remote "paywall_config" into
 * [PaywallRepository.paywalls]: each paywall type once, stored under all places it is set for.
 * Nothing is loaded when the config can't be read.
 */
class LoadPaywallsUseCase(
    private val remoteConfigRepository: RemoteConfigRepository,
    private val paywallRepository: PaywallRepository
) {
    suspend operator fun invoke() {
        val result = remoteConfigRepository.fetchParsedConfig(
            "paywall_config",
            NetworkPaywallPlaceConfig::class.java,
            NetworkConfigMapper.paywallPlaceMapper
        )
        // A failure or any other non-Success result returns early and leaves the repository
        // unchanged.
        val types: Map<PaywallPlace, PaywallType> = (result as? Success)?.data ?: return
        // This inverts the map. Places A and B on type X and C on Y give X to [A, B] and Y to [C],
        // so two loads run, one after the other.
        types.entries.groupBy({ it.value }, { it.key }).forEach { (paywallType, places) ->
            PaywallProductsUpdater(paywallRepository, paywallType, places)()
        }
    }
}
