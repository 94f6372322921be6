/*
 * Converts between JSON objects and MediaItem. id, media_type and media_url must be present and
 * non-null, while thumbnail_url and timestamp are passed through as nullable strings. fromJson
 * records in a bit mask which optional keys it saw. When both were seen it calls the constructor
 * directly; otherwise it calls MediaItem's defaults constructor through reflection, so Kotlin
 * fills in the absent ones. toJson always writes all five keys in a fixed order.
 */
package com.apps.bralerex.data.model.insta

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util.DEFAULT_CONSTRUCTOR_MARKER
import com.squareup.moshi.internal.Util.missingProperty
import com.squareup.moshi.internal.Util.unexpectedNull
import java.lang.reflect.Constructor

class MediaItemJsonAdapter(
  moshi: Moshi
) : JsonAdapter<MediaItem>() {
  /**
   * Index order must match the when branches in fromJson, from 0 for id through 4 for timestamp.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("id", "media_type", "media_url",
      "thumbnail_url", "timestamp")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "id")

  /**
   * The separate nullable adapter lets an explicit JSON null be stored for the two optional keys
   * instead of raising an error.
   */
  private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
      emptySet(), "thumbnail")

  /**
   * The constructor is looked up by reflection once and then reused. Volatile makes a stored
   * lookup visible to other threads that use the same adapter.
   */
  @Volatile
  private var constructorRef: Constructor<MediaItem>? = null

  /**
   * The capacity 31 is the exact length of the result: 20 characters plus the two parentheses and
   * the 9 of MediaItem.
   */
  override fun toString(): String = buildString(31) {
      append("GeneratedJsonAdapter(").append("MediaItem").append(')')
    }

  override fun fromJson(reader: JsonReader): MediaItem {
    var id: String? = null
    var type: String? = null
    var url: String? = null
    var thumbnail: String? = null
    var timestamp: String? = null
    // Each cleared bit marks an optional parameter read from JSON: bit 3 for thumbnail and bit 4
    // for timestamp. -1 means neither was read.
    var mask0 = -1
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        // A repeated key overwrites the earlier value. An explicit null throws here at once,
        // rather than later as a missing property.
        0 -> id = stringAdapter.fromJson(reader) ?: throw unexpectedNull("id", "id", reader)
        1 -> type = stringAdapter.fromJson(reader) ?: throw unexpectedNull("type", "media_type",
            reader)
        2 -> url = stringAdapter.fromJson(reader) ?: throw unexpectedNull("url", "media_url", reader)
        3 -> {
          thumbnail = nullableStringAdapter.fromJson(reader)
          // The bit is cleared even when the value is an explicit null, so "thumbnail_url": null
          // passes null on. An absent key leaves the bit set, and MediaItem's own default is used
          // instead.
          mask0 = mask0 and 0xfffffff7.toInt()
        }
        4 -> {
          timestamp = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and 0xffffffef.toInt()
        }
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // Both optional keys present: the plain constructor runs. Otherwise the default-filling
    // constructor receives the mask and fills in the absent ones.
    if (mask0 == 0xffffffe7.toInt()) {
      return MediaItem(
          id = id ?: throw missingProperty("id", "id", reader),
          type = type ?: throw missingProperty("type", "media_type", reader),
          url = url ?: throw missingProperty("url", "media_url", reader),
          thumbnail = thumbnail,
          timestamp = timestamp
      )
    } else {
      // The parameter list is the five String parameters, then the Int mask and the marker type
      // that Kotlin appends to a defaults constructor. If it does not match MediaItem's primary
      // constructor, the lookup throws NoSuchMethodException.
      val localConstructor: Constructor<MediaItem> = this.constructorRef
          ?: MediaItem::class.java.getDeclaredConstructor(String::class.java, String::class.java,
          String::class.java, String::class.java, String::class.java, Int::class.javaPrimitiveType,
          DEFAULT_CONSTRUCTOR_MARKER).also { this.constructorRef = it }
      // The required-key checks run while the arguments are evaluated, so a missing id fails
      // before any instance is made. The trailing null fills the marker slot.
      return localConstructor.newInstance(
          id ?: throw missingProperty("id", "id", reader),
          type ?: throw missingProperty("type", "media_type", reader),
          url ?: throw missingProperty("url", "media_url", reader),
          thumbnail,
          timestamp,
          mask0,
          null
      )
    }
  }

  override fun toJson(writer: JsonWriter, value_: MediaItem?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("id")
    stringAdapter.toJson(writer, value_.id)
    writer.name("media_type")
    stringAdapter.toJson(writer, value_.type)
    writer.name("media_url")
    stringAdapter.toJson(writer, value_.url)
    writer.name("thumbnail_url")
    nullableStringAdapter.toJson(writer, value_.thumbnail)
    writer.name("timestamp")
    nullableStringAdapter.toJson(writer, value_.timestamp)
    writer.endObject()
  }
}
