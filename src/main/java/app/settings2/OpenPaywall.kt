package app.settings2

import com.apps.bralerex.domain.model.config.PaywallPlace

/**
 * The side effect that opens the paywall for [type].
 */
data class OpenPaywall(val type: PaywallPlace)
