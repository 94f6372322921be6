/*
 * Holds a single required captionId string, read and written through Moshi.
 */
package com.apps.bralerex.data.model.generation

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
class GenerateDescriptionResponse(
    @Json(name = "captionId") val captionId: String,
)
