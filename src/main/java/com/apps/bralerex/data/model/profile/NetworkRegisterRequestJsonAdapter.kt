/*
 * Reads and writes NetworkRegisterRequest as a JSON object with Moshi. fromJson accepts keys in
 * any order, matches each against options by index and stores its value in a local. After the
 * closing brace it builds the request, and fails if id, platform, firebaseInstanceId or language
 * never appeared. toJson writes all six keys in a fixed order.
 */
package com.apps.bralerex.data.model.profile

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class NetworkRegisterRequestJsonAdapter(
  moshi: Moshi,
) : JsonAdapter<NetworkRegisterRequest>() {
  private val options: JsonReader.Options = JsonReader.Options.of("id", "platform",
      "firebaseInstanceId", "appsflyerId", "pushwooshId", "language")

  /**
   * Shared by the four required fields, whose callers below reject any null it returns.
   */
  private val stringAdapter: JsonAdapter<String> = moshi.adapter<String>(String::class.java,
      emptySet(), "id")

  /**
   * Used for appsflyerId and pushwooshId, whose null values are passed through without a check
   * when reading and writing.
   */
  private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter<String?>(String::class.java,
      emptySet(), "appsflyerId")

  override fun toString(): String = buildString(44) {
      append("GeneratedJsonAdapter(").append("NetworkRegisterRequest").append(')')
  }

  override fun fromJson(reader: JsonReader): NetworkRegisterRequest {
    var id: String? = null
    var platform: String? = null
    var firebaseInstanceId: String? = null
    var appsflyerId: String? = null
    var pushwooshId: String? = null
    var language: String? = null
    reader.beginObject()
    while (reader.hasNext()) {
      // Indices follow the order of names in options, so 3 and 4 are the nullable fields;
      // reordering options means renumbering these branches.
      when (reader.selectName(options)) {
        0 -> id = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("id", "id", reader)

        1 -> platform = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("platform",
            "platform", reader)

        2 -> firebaseInstanceId = stringAdapter.fromJson(reader) ?:
            throw Util.unexpectedNull("firebaseInstanceId", "firebaseInstanceId", reader)

        // No null check here, so a JSON null and an absent key both leave appsflyerId null.
        3 -> appsflyerId = nullableStringAdapter.fromJson(reader)
        4 -> pushwooshId = nullableStringAdapter.fromJson(reader)
        5 -> language = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("language",
            "language", reader)

        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // An explicit null for a required key has already thrown inside the loop, so these
    // missingProperty checks only catch keys that never appeared.
    return NetworkRegisterRequest(
        id = id ?: throw Util.missingProperty("id", "id", reader),
        platform = platform ?: throw Util.missingProperty("platform", "platform", reader),
        firebaseInstanceId = firebaseInstanceId ?: throw Util.missingProperty("firebaseInstanceId",
            "firebaseInstanceId", reader),
        appsflyerId = appsflyerId,
        pushwooshId = pushwooshId,
        language = language ?: throw Util.missingProperty("language", "language", reader)
    )
  }

  override fun toJson(writer: JsonWriter, value_: NetworkRegisterRequest?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("id")
    stringAdapter.toJson(writer, value_.id)
    writer.name("platform")
    stringAdapter.toJson(writer, value_.platform)
    writer.name("firebaseInstanceId")
    stringAdapter.toJson(writer, value_.firebaseInstanceId)
    writer.name("appsflyerId")
    nullableStringAdapter.toJson(writer, value_.appsflyerId)
    writer.name("pushwooshId")
    nullableStringAdapter.toJson(writer, value_.pushwooshId)
    writer.name("language")
    stringAdapter.toJson(writer, value_.language)
    writer.endObject()
  }
}
