/*
 * Holds paywall settings read from config JSON and converts them into the PaywallConfig domain
 * type; every property has a default, so an empty object is valid.
 */
package com.apps.bralerex.data.model.config

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import app.paywall.config.PaywallBadge
import app.paywall.config.PaywallConfig
import app.paywall.config.ProductType

@JsonClass(generateAdapter = true)
class NetworkPaywallConfig (
    @Json(name = "badges") val badges: List<NetworkBadge> = emptyList(),
        @Json(name = "defaultProductKey") val defaultProductKey: String? = null,
        @Json(name = "type") val type: String = "",
        @Json(name = "closeDelay") val closeDelay: Double = 0.0
) {
        /**
         * Rebuilt on every access. Only a badge type exactly equal to "discount" becomes DISCOUNT,
         * so "Discount" or the default "" both map to NONE.
         */
        val paywallConfig: PaywallConfig
                get() = PaywallConfig(badges.map {
                        PaywallBadge(
                                id = it.productKey,
                                type = if (it.type == "discount") ProductType.DISCOUNT else ProductType.NONE
                        )
                }, defaultProductKey, type, closeDelay)
}
