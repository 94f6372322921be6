/*
 * Converts DaltaLorResultResponseItem to and from a one-key JSON object with Moshi, passing the
 * text value to a String adapter obtained once at construction.
 */
package com.apps.bralerex.data.model.generation

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class DaltaLorResultResponseItemJsonAdapter(moshi: Moshi) :
    JsonAdapter<DaltaLorResultResponseItem>() {
  private val options: JsonReader.Options = JsonReader.Options.of("text")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "text")

  override fun toString(): String = buildString(49) {
      append("GeneratedJsonAdapter(").append("DaltaLorResultResponseItem").append(')')
    }

  override fun fromJson(reader: JsonReader): DaltaLorResultResponseItem {
    var text: String? = null
    reader.beginObject()
    while (reader.hasNext()) {
      // selectName gives 0 for "text" and -1 for any other key, whose name and value are both
      // skipped.
      when (reader.selectName(options)) {
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
        0 -> {
          // A JSON null throws immediately, and if the key appears twice the later value wins.
          text = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("text", "text", reader)
        }
      }
    }
    reader.endObject()
    // A missing key is only detected here, after the object is closed, and it throws a
    // missing-property error.
    return DaltaLorResultResponseItem(
      text = text ?: throw Util.missingProperty("text", "text", reader)
    )
  }

  override fun toJson(writer: JsonWriter, value: DaltaLorResultResponseItem?) {
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("text")
    stringAdapter.toJson(writer, value.text)
    writer.endObject()
  }
}
