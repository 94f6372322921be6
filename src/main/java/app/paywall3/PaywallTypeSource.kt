/*
 * Looks up which paywall type a placement should show by parsing the remote paywall_config entry
 * with the paywall place mapper into a map keyed by placement.
 */
package app.paywall3

import app.remoteconfig.NetworkConfigMapper
import app.remoteconfig.RemoteConfigRepository
import app.result.Success
import com.apps.bralerex.data.model.config.NetworkPaywallPlaceConfig
import com.apps.bralerex.domain.model.config.PaywallPlace
import com.apps.bralerex.ui.paywall.types.PaywallType

class PaywallTypeSource(val remoteConfigFetcher: RemoteConfigRepository) {

    fun getPaywallType(placement: PaywallPlace): PaywallType? {
        val result = remoteConfigFetcher.fetchParsedConfig(
            "paywall_config",
            NetworkPaywallPlaceConfig::class.java,
            { NetworkConfigMapper.paywallPlaceMapper(it) }
        )
        // Any result other than Success, or a placement missing from the parsed map, ends in null.
        val configMap = (result as? Success<*>)?.data as Map<*, *>?
        return configMap?.get(placement) as PaywallType?
    }
}
