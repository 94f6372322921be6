package com.apps.bralerex.data.model.profile

import moshi.Json
import moshi.JsonClass

/**
 * Request body holding a single referrer field, which is required and non-null.
 */
@JsonClass(generateAdapter = true)
class NetworkReferrerRequest(
    @Json(name = "referrer") val referrer: String
)
