/*
 * Converts JSON objects of the form {"items": [...], "totalCount": n} to TemplateResponse and
 * back. fromJson collects both keys in any order and passes each array element to the
 * TemplateItemResponse adapter through the list adapter. It builds the response only once the
 * object closes. toJson writes items first, then totalCount.
 */
package com.apps.bralerex.data.model.profile

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonReader.Options
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.`internal`.Util.missingProperty
import com.squareup.moshi.`internal`.Util.unexpectedNull

public class TemplateResponseJsonAdapter(
  moshi: Moshi,
) : JsonAdapter<TemplateResponse>() {
  private val options: Options = Options.of("items", "totalCount")

  /**
   * The parameterized type lets Moshi build a list adapter that decodes each element with the
   * TemplateItemResponse adapter.
   */
  private val itemsAdapter: JsonAdapter<List<TemplateItemResponse>> =
      moshi.adapter(Types.newParameterizedType(List::class.java, TemplateItemResponse::class.java),
      emptySet(), "items")

  private val totalCountAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.java, emptySet(),
      "totalCount")

  /**
   * Both keys are required and must be non-null, and unknown keys are skipped. totalCount is not
   * checked against items.size, so {"items": [], "totalCount": 5} decodes unchanged.
   */
  override fun fromJson(reader: JsonReader): TemplateResponse {
    var items: List<TemplateItemResponse>? = null
    var totalCount: Int? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> items = itemsAdapter.fromJson(reader) ?: throw unexpectedNull("items", "items",
            reader)
        1 -> totalCount = totalCountAdapter.fromJson(reader) ?: throw unexpectedNull("totalCount",
            "totalCount", reader)
        -1 -> {
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    return TemplateResponse(
      items = items ?: throw missingProperty("items", "items", reader),
      totalCount = totalCount ?: throw missingProperty("totalCount", "totalCount", reader)
    )
  }

  override fun toJson(writer: JsonWriter, value_: TemplateResponse?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("items")
    itemsAdapter.toJson(writer, value_.items)
    writer.name("totalCount")
    totalCountAdapter.toJson(writer, value_.totalCount)
    writer.endObject()
  }

  /**
   * 38 is the 21 + 16 + 1 characters of the resulting string.
   */
  public override fun toString(): String = buildString(38) {
      append("GeneratedJsonAdapter(").append("TemplateResponse").append(')') }
}
