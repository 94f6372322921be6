/*
 * Paging block whose next key may be absent or null.
 */
package com.apps.bralerex.data.model.insta

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class Paging(
    @Json(name = "next") val nextKey: String? = null,
)
