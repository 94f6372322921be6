/*
 * Holds one media entry decoded by Moshi from snake_case JSON keys; only thumbnail and timestamp
 * may be missing or null.
 */
package com.apps.bralerex.data.model.insta

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class MediaItem(
    @Json(name = "id") val id: String,
    @Json(name = "media_type") val type: String,
    @Json(name = "media_url") val url: String,
    @Json(name = "thumbnail_url") val thumbnail: String? = null,
    @Json(name = "timestamp") val timestamp: String? = null,
) {
    companion object {
        /**
         * Pattern letter Z expects an offset without a colon, such as +0000.
         */
        val DATE_FORMATTER = java.time.format.DateTimeFormatter.ofPattern("yyyy-MM-dd'T'HH:mm:ssZ")
    }
}
