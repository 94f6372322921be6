/*
 * Holds one result entry with a required text string, read by Moshi.
 */
package com.apps.bralerex.data.model.generation

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
class DaltaLorResultResponseItem(
    @Json(name = "text") val text: String,
)
