package com.apps.bralerex.data.model.authorization

import com.squareup.moshi.Json

class LongLivedTokenResponse(
    @Json(name = "access_token") val accessToken: String,
)
