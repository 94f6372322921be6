/*
 * Writes NetworkCheckPurchasesRequest to JSON with its keys in a fixed order, and parses it back
 * with all four keys required. A single String adapter handles every field. Unknown keys are
 * skipped, explicit nulls throw at once, and absent keys throw once the whole object has been
 * read.
 */
package com.apps.bralerex.data.model.profile

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util.missingProperty
import com.squareup.moshi.internal.Util.unexpectedNull

class NetworkCheckPurchasesRequestJsonAdapter(
  moshi: Moshi
) : JsonAdapter<NetworkCheckPurchasesRequest>() {
  /**
   * selectName returns the index into this list, and the when branches in fromJson rely on that
   * numbering.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("productId", "transactionId", "price", "currency")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "productId")

  /**
   * 50 is the exact length: 21 for the prefix, 28 for the type name and 1 for the closing
   * parenthesis.
   */
  override fun toString(): String = buildString(50) {
      append("GeneratedJsonAdapter(").append("NetworkCheckPurchasesRequest").append(')')
    }

  override fun fromJson(reader: JsonReader): NetworkCheckPurchasesRequest {
    var productId: String? = null
    var transactionId: String? = null
    var price: String? = null
    var currency: String? = null
    reader.beginObject()
    while (reader.hasNext()) {
      // Keys may come in any order, and each branch overwrites its local, so a duplicate key keeps
      // its last value.
      when (reader.selectName(options)) {
        0 -> productId = stringAdapter.fromJson(reader) ?: throw unexpectedNull("productId",
            "productId", reader)
        1 -> transactionId = stringAdapter.fromJson(reader) ?: throw unexpectedNull("transactionId",
            "transactionId", reader)
        2 -> price = stringAdapter.fromJson(reader) ?: throw unexpectedNull("price", "price", reader)
        3 -> currency = stringAdapter.fromJson(reader) ?: throw unexpectedNull("currency",
            "currency", reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // Checks run in declaration order, so if productId and currency are both absent, the error
    // names productId.
    return NetworkCheckPurchasesRequest(
        productId = productId ?: throw missingProperty("productId", "productId", reader),
        transactionId = transactionId ?: throw missingProperty("transactionId", "transactionId",
            reader),
        price = price ?: throw missingProperty("price", "price", reader),
        currency = currency ?: throw missingProperty("currency", "currency", reader)
    )
  }

  override fun toJson(writer: JsonWriter, value_: NetworkCheckPurchasesRequest?) {
    // A null request is refused here rather than written as JSON null.
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("productId")
    stringAdapter.toJson(writer, value_.productId)
    writer.name("transactionId")
    stringAdapter.toJson(writer, value_.transactionId)
    writer.name("price")
    stringAdapter.toJson(writer, value_.price)
    writer.name("currency")
    stringAdapter.toJson(writer, value_.currency)
    writer.endObject()
  }
}
