/*
 * Profile data read from JSON; every field is non-null, so an absent or null key fails parsing in
 * the adapter.
 */
package com.apps.bralerex.data.model.profile

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class InstagramProfileResponse(
  @Json(name = "id") val id: Long,
  @Json(name = "account_type") val accountType: String,
  @Json(name = "username") val userName: String,
  @Json(name = "media_count") val mediaCount: Long,
)
