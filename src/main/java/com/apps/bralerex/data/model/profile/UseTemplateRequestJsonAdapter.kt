/*
 * Converts between UseTemplateRequest and a one-key JSON object. fromJson requires templateId to
 * be present and non-null and skips any other key. toJson writes only templateId.
 */
package com.apps.bralerex.data.model.profile

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonReader.Options
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.`internal`.Util.missingProperty
import com.squareup.moshi.`internal`.Util.unexpectedNull

public class UseTemplateRequestJsonAdapter(
  moshi: Moshi,
) : JsonAdapter<UseTemplateRequest>() {
  private val options: Options = Options.of("templateId")

  private val templateIdAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "templateId")

  /**
   * An empty object {} fails with missingProperty after endObject, while {"templateId": null}
   * fails earlier with unexpectedNull. A repeated templateId keeps the last value.
   */
  override fun fromJson(reader: JsonReader): UseTemplateRequest {
    var templateId: String? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> templateId = templateIdAdapter.fromJson(reader) ?: throw unexpectedNull("templateId",
            "templateId", reader)
        -1 -> {
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    return UseTemplateRequest(
      templateId = templateId ?: throw missingProperty("templateId", "templateId", reader)
    )
  }

  /**
   * Throws on a null request, so callers that hold nullable values must use nullSafe().
   */
  override fun toJson(writer: JsonWriter, value_: UseTemplateRequest?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("templateId")
    templateIdAdapter.toJson(writer, value_.templateId)
    writer.endObject()
  }

  /**
   * 40 matches the 21 + 18 + 1 characters appended.
   */
  public override fun toString(): String = buildString(40) {
      append("GeneratedJsonAdapter(").append("UseTemplateRequest").append(')') }
}
