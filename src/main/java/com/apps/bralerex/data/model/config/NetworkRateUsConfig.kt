/*
 * Holds two required Int settings, reviewPostTriggerCount and reviewIntervalDays, serialized under
 * the same JSON keys.
 */
package com.apps.bralerex.data.model.config

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
class NetworkRateUsConfig(
    @Json(name = "reviewPostTriggerCount") val reviewPostTriggerCount: Int,
    @Json(name = "reviewIntervalDays") val reviewIntervalDays: Int,
)
