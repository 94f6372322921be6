/*
 * Request body whose five nullable identifiers all default to null, so any subset of them can be
 * given when it is constructed.
 */
package com.apps.bralerex.data.model.profile

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
class NetworkUpdateRequest(
    @Json(name = "fcmToken")
    val fcmToken: String? = null,
    @Json(name = "firebaseInstanceId")
    val firebaseInstanceId: String? = null,
    @Json(name = "appsflyerId")
    val appsflyerId: String? = null,
    @Json(name = "gaid")
    val gaid: String? = null,
    @Json(name = "pushwooshId")
    val pushwooshId: String? = null
)
