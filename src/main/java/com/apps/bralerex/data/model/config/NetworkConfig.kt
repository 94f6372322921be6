/*
 * Holds general app config from JSON: a required minimum version string and two optional integers
 * that stay null when absent.
 */
package com.apps.bralerex.data.model.config

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
class NetworkConfig (
    @Json(name = "minVersion") val minVersion: String,
    @Json(name = "paywallRestartPlacementCount") val paywallRestartPlacementCount: Int? = null,
    @Json(name = "time_offer_delay") val timeOfferDelay: Int? = null
)
