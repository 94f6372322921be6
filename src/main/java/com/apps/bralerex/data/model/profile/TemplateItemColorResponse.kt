/*
 * A color entry that pairs a hex string with a URL, both required.
 */
package com.apps.bralerex.data.model.profile

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
class TemplateItemColorResponse(
    @Json(name = "hex")
    val hex: String,
    @Json(name = "url")
    val url: String
)
