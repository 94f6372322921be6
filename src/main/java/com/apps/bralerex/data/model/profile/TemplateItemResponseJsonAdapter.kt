/*
 * Converts JSON objects to TemplateItemResponse values and back for Moshi. fromJson reads each key
 * once, matches it against the options table, and decodes its value with one of four child
 * adapters into a local nullable slot. Only after the object closes does it build the response, so
 * keys may arrive in any order. toJson writes the same eight keys in a fixed order with the same
 * adapters, and the JSON key nameKey maps to the name property in both directions.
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

public class TemplateItemResponseJsonAdapter(
  moshi: Moshi,
) : JsonAdapter<TemplateItemResponse>() {
  /**
   * Positions in this list are the indexes selectName returns, and the when branches in fromJson
   * depend on them: usedCount is 3 and isNew is 7. Reordering or inserting a name here means
   * renumbering those branches.
   */
  private val options: Options = Options.of("nameKey", "posts", "isPremium", "usedCount",
      "updatedAt", "createdAt", "id", "isNew")

  // Shared by every String property: nameKey, updatedAt, createdAt and id.
  private val nameAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "name")

  private val postsAdapter: JsonAdapter<List<TemplateItemColorResponse>> =
      moshi.adapter(Types.newParameterizedType(List::class.java,
      TemplateItemColorResponse::class.java), emptySet(), "posts")

  // Shared by both Boolean properties: isPremium and isNew.
  private val isPremiumAdapter: JsonAdapter<Boolean> = moshi.adapter(Boolean::class.java, emptySet(),
      "isPremium")

  /**
   * Reads through JsonReader.nextInt, so a quoted "12" is accepted, while 2.5 fails rather than
   * being rounded.
   */
  private val usedCountAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.java, emptySet(),
      "usedCount")

  /**
   * Every property needs a key with a non-null value. A JSON null throws unexpectedNull at once,
   * while a key that never appears throws missingProperty once the object is closed. A repeated
   * key keeps its last value.
   */
  override fun fromJson(reader: JsonReader): TemplateItemResponse {
    var name: String? = null
    var posts: List<TemplateItemColorResponse>? = null
    var isPremium: Boolean? = null
    var usedCount: Int? = null
    var updatedAt: String? = null
    var createdAt: String? = null
    var id: String? = null
    var isNew: Boolean? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          name = nameAdapter.fromJson(reader) ?: throw unexpectedNull("name", "nameKey",
              reader)
        }
        1 -> {
          posts = postsAdapter.fromJson(reader) ?: throw unexpectedNull("posts", "posts",
              reader)
        }
        2 -> isPremium = isPremiumAdapter.fromJson(reader) ?: throw unexpectedNull("isPremium",
            "isPremium", reader)

        3 -> usedCount = usedCountAdapter.fromJson(reader) ?: throw unexpectedNull("usedCount",
            "usedCount", reader)

        4 -> {
          updatedAt = nameAdapter.fromJson(reader) ?: throw unexpectedNull("updatedAt",
              "updatedAt", reader)
        }
        5 -> {
          createdAt = nameAdapter.fromJson(reader) ?: throw unexpectedNull("createdAt",
              "createdAt", reader)
        }
        6 -> {
          id = nameAdapter.fromJson(reader) ?: throw unexpectedNull("id", "id", reader)
        }
        7 -> isNew = isPremiumAdapter.fromJson(reader) ?: throw unexpectedNull("isNew", "isNew",
            reader)

        -1 -> {
          // Unknown keys give -1. Both the name and the value are consumed so the reader stays
          // aligned and extra fields pass silently.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // The Elvis checks run in argument order, so when several keys are absent the error names the
    // first one; name is reported as nameKey.
    return TemplateItemResponse(
      name = name ?: throw missingProperty("name", "nameKey", reader),
      posts = posts ?: throw missingProperty("posts", "posts", reader),
      isPremium = isPremium ?: throw missingProperty("isPremium", "isPremium", reader),
      usedCount = usedCount ?: throw missingProperty("usedCount", "usedCount", reader),
      updatedAt = updatedAt ?: throw missingProperty("updatedAt", "updatedAt", reader),
      createdAt = createdAt ?: throw missingProperty("createdAt", "createdAt", reader),
      id = id ?: throw missingProperty("id", "id", reader),
      isNew = isNew ?: throw missingProperty("isNew", "isNew", reader)
    )
  }

  /**
   * A null value throws unless the caller wraps this adapter with nullSafe(). Keys are written in
   * declaration order, not in the order they were read.
   */
  override fun toJson(writer: JsonWriter, value_: TemplateItemResponse?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("nameKey")
    nameAdapter.toJson(writer, value_.name)
    writer.name("posts")
    postsAdapter.toJson(writer, value_.posts)
    writer.name("isPremium")
    isPremiumAdapter.toJson(writer, value_.isPremium)
    writer.name("usedCount")
    usedCountAdapter.toJson(writer, value_.usedCount)
    writer.name("updatedAt")
    nameAdapter.toJson(writer, value_.updatedAt)
    writer.name("createdAt")
    nameAdapter.toJson(writer, value_.createdAt)
    writer.name("id")
    nameAdapter.toJson(writer, value_.id)
    writer.name("isNew")
    isPremiumAdapter.toJson(writer, value_.isNew)
    writer.endObject()
  }

  /**
   * Capacity 42 is exactly the length of GeneratedJsonAdapter(TemplateItemResponse): 21 + 20 + 1.
   */
  public override fun toString(): String = buildString(42) {
      append("GeneratedJsonAdapter(").append("TemplateItemResponse").append(')') }
}
