/*
 * Pairs a list of template items with a totalCount; Moshi converts it with
 * TemplateResponseJsonAdapter.
 */
package com.apps.bralerex.data.model.profile

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
class TemplateResponse(
    @Json(name = "items") val items: List<TemplateItemResponse>,
    @Json(name = "totalCount") val totalCount: Int
)
