/*
 * Parses and writes DaltaLorStatusResponse with Moshi. fromJson routes each known key to a String,
 * DescriptionStatus or List adapter resolved once in the constructor, and skips unknown keys. It
 * builds the response after the object closes: id and status must be present and non-null, while
 * data may be absent. toJson writes the three fields in a fixed order.
 */
package com.apps.bralerex.data.model.generation

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import status.DescriptionStatus
import com.squareup.moshi.internal.Util

class DaltaLorStatusResponseJsonAdapter(moshi: Moshi) :
    JsonAdapter<DaltaLorStatusResponse>() {
  private val options: JsonReader.Options = JsonReader.Options.of("id", "status", "data")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "id")

  private val statusAdapter: JsonAdapter<DescriptionStatus> =
      moshi.adapter(DescriptionStatus::class.java, emptySet(), "status")

  /**
   * Built from a parameterized List type, so each array element is decoded as a
   * DaltaLorResultResponseItem.
   */
  private val listAdapter: JsonAdapter<List<DaltaLorResultResponseItem>?> =
      moshi.adapter(Types.newParameterizedType(List::class.java, DaltaLorResultResponseItem::class.java),
          emptySet(), "data")

  override fun toString(): String = buildString(45) {
      append("GeneratedJsonAdapter(").append("DaltaLorStatusResponse").append(')')
    }

  override fun fromJson(reader: JsonReader): DaltaLorStatusResponse {
    var id: String? = null
    var status: DescriptionStatus? = null
    var data: List<DaltaLorResultResponseItem>? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
        0 -> {
          id = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("id", "id", reader)
        }
        1 -> {
          status = statusAdapter.fromJson(reader) ?: throw Util.unexpectedNull("status", "status", reader)
        }
        2 -> {
          // There is no null check here, so an explicit null or a missing key both leave data
          // null, and a repeated key replaces the earlier list.
          data = listAdapter.fromJson(reader)
        }
      }
    }
    reader.endObject()
    // Example: an object with only id and status yields data = null, while one lacking id throws a
    // missing-property error naming id.
    return DaltaLorStatusResponse(
      id = id ?: throw Util.missingProperty("id", "id", reader),
      status = status ?: throw Util.missingProperty("status", "status", reader),
      data = data
    )
  }

  override fun toJson(writer: JsonWriter, value: DaltaLorStatusResponse?) {
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("id")
    stringAdapter.toJson(writer, value.id)
    writer.name("status")
    statusAdapter.toJson(writer, value.status)
    writer.name("data")
    listAdapter.toJson(writer, value.data)
    writer.endObject()
  }
}
