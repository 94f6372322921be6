/*
 * Holds the one value kept from a long-lived token response.
 */
package com.apps.bralerex.data.model.authorization

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
class LongLivedTokenResponse(
    @Json(name = "access_token") val accessToken: String,
)
