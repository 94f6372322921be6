/*
 * Holds a paywall config entry with a type and media source, both defaulting to the empty string.
 */
package com.apps.bralerex.data.model.config

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
class NetworkPaywallConfigItem (
    @Json(name = "type") val type: String = "",
    @Json(name = "media_source") val mediaSource: String = ""
)
