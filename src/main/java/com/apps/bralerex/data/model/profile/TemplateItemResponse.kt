/*
 * Template entry read by Moshi, where the JSON key nameKey maps to the property name, posts is a
 * list of TemplateItemColorResponse, and all eight properties are non-nullable.
 */
package com.apps.bralerex.data.model.profile

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
class TemplateItemResponse(
    @Json(name = "nameKey")
    val name: String,
    @Json(name = "posts")
    val posts: List<TemplateItemColorResponse>,
    @Json(name = "isPremium")
    val isPremium: Boolean,
    @Json(name = "usedCount")
    val usedCount: Int,
    @Json(name = "updatedAt")
    val updatedAt: String,
    @Json(name = "createdAt")
    val createdAt: String,
    @Json(name = "id")
    val id: String,
    @Json(name = "isNew")
    val isNew: Boolean
)
