/*
 * Wraps one templateId, which Moshi writes as a JSON object with that single key.
 */
package com.apps.bralerex.data.model.profile

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
class UseTemplateRequest(
    @Json(name = "templateId") val templateId: String
)
