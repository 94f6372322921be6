/*
 * Holds one badge from config JSON: a required product key and a type that defaults to the empty
 * string.
 */
package com.apps.bralerex.data.model.config

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
class NetworkBadge(
    @Json(name = "product_key") val productKey: String,
    @Json(name = "type") val type: String = ""
)
