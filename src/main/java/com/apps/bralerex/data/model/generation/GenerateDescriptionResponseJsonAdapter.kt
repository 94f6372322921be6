/*
 * Maps GenerateDescriptionResponse to and from a JSON object whose only recognized key is
 * captionId, using a String adapter obtained once from Moshi.
 */
package com.apps.bralerex.data.model.generation

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class GenerateDescriptionResponseJsonAdapter(moshi: Moshi) :
    JsonAdapter<GenerateDescriptionResponse>() {
  private val options: JsonReader.Options = JsonReader.Options.of("captionId")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "captionId")

  override fun toString(): String = buildString(49) {
      append("GeneratedJsonAdapter(").append("GenerateDescriptionResponse").append(')')
    }

  override fun fromJson(reader: JsonReader): GenerateDescriptionResponse {
    var captionId: String? = null
    reader.beginObject()
    while (reader.hasNext()) {
      // Any key other than captionId yields -1 and is skipped together with its value, so extra
      // fields are tolerated.
      when (reader.selectName(options)) {
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
        0 -> {
          // An explicit null throws now, while an absent key throws only after endObject below.
          captionId = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("captionId",
              "captionId", reader)
        }
      }
    }
    reader.endObject()
    return GenerateDescriptionResponse(
      captionId = captionId ?: throw Util.missingProperty("captionId", "captionId", reader)
    )
  }

  override fun toJson(writer: JsonWriter, value: GenerateDescriptionResponse?) {
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    // The output is always the single-key object, for example {"captionId":"x"}.
    writer.beginObject()
    writer.name("captionId")
    stringAdapter.toJson(writer, value.captionId)
    writer.endObject()
  }
}
