/*
 * Carries one required referrer string sent as JSON.
 */
package com.apps.bralerex.data.model.profile

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
class NetworkReferrerRequest(
    @Json(name = "referrer") val referrer: String
)
