/*
 * Request body with four required strings and two nullable ones, appsflyerId and pushwooshId,
 * serialized by Moshi under the names in each Json annotation.
 */
package com.apps.bralerex.data.model.profile

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
class NetworkRegisterRequest(
    @Json(name = "id")
    val id: String,
    @Json(name = "platform")
    val platform: String,
    @Json(name = "firebaseInstanceId")
    val firebaseInstanceId: String,
    @Json(name = "appsflyerId")
    val appsflyerId: String?,
    @Json(name = "pushwooshId")
    val pushwooshId: String?,
    @Json(name = "language")
    val language: String
)
