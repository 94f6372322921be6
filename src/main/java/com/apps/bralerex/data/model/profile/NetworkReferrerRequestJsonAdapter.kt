/*
 * Converts NetworkReferrerRequest to and from a JSON object with one required string key,
 * referrer, using Moshi's streaming reader and writer. fromJson keeps the value in a local while
 * it scans keys and builds the object once the closing brace is read.
 */
package com.apps.bralerex.data.model.profile

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class NetworkReferrerRequestJsonAdapter(
  moshi: Moshi,
) : JsonAdapter<NetworkReferrerRequest>() {
  private val options: JsonReader.Options = JsonReader.Options.of("referrer")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter<String>(String::class.java,
      emptySet(), "referrer")

  /**
   * Capacity 44 is 21 characters of prefix, 22 of the class name and one closing parenthesis.
   */
  override fun toString(): String = buildString(44) {
      append("GeneratedJsonAdapter(").append("NetworkReferrerRequest").append(')')
  }

  override fun fromJson(reader: JsonReader): NetworkReferrerRequest {
    var referrer: String? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        // A present but null referrer fails here, and a missing one fails after the loop; a
        // repeated key keeps the last value read.
        0 -> referrer = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("referrer",
            "referrer", reader)

        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    return NetworkReferrerRequest(
        referrer = referrer ?: throw Util.missingProperty("referrer", "referrer", reader)
    )
  }

  override fun toJson(writer: JsonWriter, value_: NetworkReferrerRequest?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("referrer")
    stringAdapter.toJson(writer, value_.referrer)
    writer.endObject()
  }
}
