/*
 * Holds paywall settings per placement, where each placement key maps to a list of
 * NetworkPaywallConfigItem, and turns such a list into a PaywallType. Every list is nullable, so a
 * placement missing from the JSON becomes null instead of failing the parse. resolvePaywallType
 * reads only the first item's type.
 */
package com.apps.bralerex.data.model.config

import com.apps.bralerex.ui.paywall.types.PaywallType
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
class NetworkPaywallPlaceConfig(
    @Json(name = "cold_start") val coldStart: List<NetworkPaywallConfigItem>?,
    @Json(name = "hot_start") val hotStart: List<NetworkPaywallConfigItem>?,
    @Json(name = "home") val home: List<NetworkPaywallConfigItem>?,
    @Json(name = "onboarding") val onboarding: List<NetworkPaywallConfigItem>?,
    @Json(name = "onboarding_secondary") val onboardingSecondary: List<NetworkPaywallConfigItem>?,
    @Json(name = "settings") val settings: List<NetworkPaywallConfigItem>?,
    @Json(name = "caption") val caption: List<NetworkPaywallConfigItem>?,
    @Json(name = "add_account") val addAccount: List<NetworkPaywallConfigItem>?,
    @Json(name = "restart") val restart: List<NetworkPaywallConfigItem>?,
    @Json(name = "palette") val palette: List<NetworkPaywallConfigItem>?,
    @Json(name = "post_limit") val postLimit: List<NetworkPaywallConfigItem>?,
    @Json(name = "tiktok") val tiktok: List<NetworkPaywallConfigItem>?,
    @Json(name = "special_offer_timer") val specialOfferTimer: List<NetworkPaywallConfigItem>?,
    @Json(name = "special_offer_banner") val specialOfferBanner: List<NetworkPaywallConfigItem>?,
    @Json(name = "debug_menu_1") val debugMenu1: List<NetworkPaywallConfigItem>?,
    @Json(name = "debug_menu_2") val debugMenu2: List<NetworkPaywallConfigItem>?,
    @Json(name = "debug_menu_3") val debugMenu3: List<NetworkPaywallConfigItem>?,
    @Json(name = "debug_menu_4") val debugMenu4: List<NetworkPaywallConfigItem>?,
    @Json(name = "debug_menu_5") val debugMenu5: List<NetworkPaywallConfigItem>?,
    @Json(name = "debug_menu_6") val debugMenu6: List<NetworkPaywallConfigItem>?,
    @Json(name = "debug_menu_7") val debugMenu7: List<NetworkPaywallConfigItem>?
) {
    companion object {
        // Falls back to TYPE2 when the list is missing or empty or the type name is unknown.
        fun resolvePaywallType(paywallConfigItems: List<NetworkPaywallConfigItem>?): PaywallType {
            // Only the first item counts. Its type is uppercased with Kotlin's locale-independent
            // uppercase and passed to valueOf, and runCatching turns valueOf's
            // IllegalArgumentException for an unknown name into null. Example: "type2" becomes
            // "TYPE2" and matches PaywallType.TYPE2, while "foo" matches nothing and falls back
            // below.
            val type = paywallConfigItems?.firstOrNull()?.type?.let {
                runCatching { PaywallType.valueOf(it.uppercase()) }.getOrNull()
            }
            return type ?: PaywallType.TYPE2
        }
    }
}
