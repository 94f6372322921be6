/*
 * One page of media items together with its paging block; both JSON keys are required.
 */
package com.apps.bralerex.data.model.insta

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class MediaResponse(
    @Json(name = "data") val data: List<MediaItem>,
    @Json(name = "paging") val paging: Paging,
)
