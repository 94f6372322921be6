package com.apps.bralerex.data.model.generation

import moshi.Json
import moshi.JsonClass

/**
 * text is required; a missing key or a null value fails parsing.
 */
@JsonClass(generateAdapter = true)
class DaltaLorResultResponseItem(
    @Json(name = "text") val text: String,
)
