package com.apps.bralerex.data.model.generation

import moshi.Json
import moshi.JsonClass

/**
 * captionId is required; a missing key or a null value fails parsing.
 */
@JsonClass(generateAdapter = true)
class GenerateDescriptionResponse(
    @Json(name = "captionId") val captionId: String,
)
