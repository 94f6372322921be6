/*
 * Purchase check payload of four required strings; price is carried as text, not as a JSON number.
 */
package com.apps.bralerex.data.model.profile

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class NetworkCheckPurchasesRequest(
  @Json(name = "productId") val productId: String,
  @Json(name = "transactionId") val transactionId: String,
  @Json(name = "price") val price: String,
  @Json(name = "currency") val currency: String,
)
