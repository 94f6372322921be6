package com.apps.bralerex.data.model.config

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import paywall.FlowType
import paywall.NavEffectLambda
import paywall.PaywallConfig

@JsonClass(generateAdapter = true)
class NetworkPaywallConfig (
    @Json(name = "badges") val badges: List<NetworkBadge> = emptyList(),
        @Json(name = "defaultProductKey") val defaultProductKey: String? = null,
        @Json(name = "type") val type: String = "",
        @Json(name = "closeDelay") val closeDelay: Double = 0.0
) {
        /**
         * The getter runs on every access and builds a new PaywallConfig each time from the
         * current badges.
         */
        val paywallConfig: PaywallConfig
                get() = PaywallConfig(badges.map {
                        NavEffectLambda(
                                productKey = it.productKey,
                                flowType = if (it.type == "discount") FlowType.DISCOUNT else FlowType.NONE
                        )
                }, defaultProductKey, type, closeDelay)
}
