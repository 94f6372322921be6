/*
 * Holds a status reply with a required id and status plus an optional list of result items, read
 * by Moshi.
 */
package com.apps.bralerex.data.model.generation

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import status.DescriptionStatus

@JsonClass(generateAdapter = true)
class DaltaLorStatusResponse(
    @Json(name = "id") val id: String,
    @Json(name = "status") val status: DescriptionStatus,
    @Json(name = "data") val data: List<DaltaLorResultResponseItem>?,
)
