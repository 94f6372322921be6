/*
 * Holds the limits that govern creating a new post, read from JSON; all five integers are required
 * and none has a default, so every key must be present.
 */
package com.apps.bralerex.data.model.config

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
class NetworkNewPostConfig (
    @Json(name = "descriptionLimit")   val descriptionLimit: Int,
    @Json(name = "hashtagsLimit")      val hashtagsLimit: Int,
    @Json(name = "postTimeLimit")      val postTimeLimit: Int,
    @Json(name = "freePostsLimit")     val freePostsLimit: Int,
    @Json(name = "numberPostsAvailableForNextDay")
    val numberPostsAvailableForNextDay: Int,
)
