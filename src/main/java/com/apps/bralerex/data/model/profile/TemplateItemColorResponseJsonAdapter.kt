/*
 * Parses and writes TemplateItemColorResponse as a JSON object holding two required strings, hex
 * and url, using Moshi. Unknown keys are skipped, and the object is built only after the closing
 * brace, once both values have been checked.
 */
package com.apps.bralerex.data.model.profile

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class TemplateItemColorResponseJsonAdapter(
  moshi: Moshi,
) : JsonAdapter<TemplateItemColorResponse>() {
  private val options: JsonReader.Options = JsonReader.Options.of("hex", "url")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter<String>(String::class.java,
      emptySet(), "hex")

  /**
   * 47 is the prefix's 21 characters, the class name's 25 and one parenthesis.
   */
  override fun toString(): String = buildString(47) {
      append("GeneratedJsonAdapter(").append("TemplateItemColorResponse").append(')')
  }

  override fun fromJson(reader: JsonReader): TemplateItemColorResponse {
    var hex: String? = null
    var url: String? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        // A JSON null for hex or url throws at once, and a repeated key overwrites the earlier
        // value.
        0 -> hex = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("hex", "hex",
            reader)

        1 -> url = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("url", "url", reader)

        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // Reached only when no null was read, so the only failure reported here is a key that never
    // appeared.
    return TemplateItemColorResponse(
        hex = hex ?: throw Util.missingProperty("hex", "hex", reader),
        url = url ?: throw Util.missingProperty("url", "url", reader)
    )
  }

  override fun toJson(writer: JsonWriter, value_: TemplateItemColorResponse?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("hex")
    stringAdapter.toJson(writer, value_.hex)
    writer.name("url")
    stringAdapter.toJson(writer, value_.url)
    writer.endObject()
  }
}
