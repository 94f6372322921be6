/*
 * Parses and writes InstagramProfileResponse JSON. One Long adapter serves both id and
 * media_count, and one String adapter serves both account_type and username. fromJson gathers each
 * field into a nullable local while scanning keys and skips unknown ones. It builds the result
 * only once all four are present.
 */
package com.apps.bralerex.data.model.profile

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util.missingProperty
import com.squareup.moshi.internal.Util.unexpectedNull

class InstagramProfileResponseJsonAdapter(
  moshi: Moshi
) : JsonAdapter<InstagramProfileResponse>() {
  /**
   * Positions in this list are the values selectName returns, so reordering it means renumbering
   * the when branches.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("id", "account_type", "username", "media_count")

  private val longAdapter: JsonAdapter<Long> = moshi.adapter(Long::class.javaPrimitiveType,
      emptySet(), "id")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "accountType")

  /**
   * 46 is the exact length: 21 for the prefix, 24 for the type name and 1 for the closing
   * parenthesis.
   */
  override fun toString(): String = buildString(46) {
      append("GeneratedJsonAdapter(").append("InstagramProfileResponse").append(')')
    }

  override fun fromJson(reader: JsonReader): InstagramProfileResponse {
    var id: Long? = null
    var accountType: String? = null
    var userName: String? = null
    var mediaCount: Long? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        // An explicit JSON null throws here, while a key that never appears is caught after the
        // loop; a repeated key keeps its last value.
        0 -> id = longAdapter.fromJson(reader) ?: throw unexpectedNull("id", "id", reader)
        1 -> accountType = stringAdapter.fromJson(reader) ?: throw unexpectedNull("accountType",
            "account_type", reader)
        2 -> userName = stringAdapter.fromJson(reader) ?: throw unexpectedNull("userName",
            "username", reader)
        3 -> mediaCount = longAdapter.fromJson(reader) ?: throw unexpectedNull("mediaCount",
            "media_count", reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // Missing fields are checked in declaration order, so an object lacking both id and username
    // fails on id.
    return InstagramProfileResponse(
        id = id ?: throw missingProperty("id", "id", reader),
        accountType = accountType ?: throw missingProperty("accountType", "account_type", reader),
        userName = userName ?: throw missingProperty("userName", "username", reader),
        mediaCount = mediaCount ?: throw missingProperty("mediaCount", "media_count", reader)
    )
  }

  override fun toJson(writer: JsonWriter, value_: InstagramProfileResponse?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    // Keys are written in this fixed order whatever order the input had.
    writer.beginObject()
    writer.name("id")
    longAdapter.toJson(writer, value_.id)
    writer.name("account_type")
    stringAdapter.toJson(writer, value_.accountType)
    writer.name("username")
    stringAdapter.toJson(writer, value_.userName)
    writer.name("media_count")
    longAdapter.toJson(writer, value_.mediaCount)
    writer.endObject()
  }
}
