/*
 * Converts Paging to and from JSON. At the end of parsing it chooses between the plain constructor
 * and a reflective one that fills in declared defaults.
 */
package com.apps.bralerex.data.model.insta

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util.DEFAULT_CONSTRUCTOR_MARKER
import java.lang.reflect.Constructor

class PagingJsonAdapter(
  moshi: Moshi
) : JsonAdapter<Paging>() {
  private val options: JsonReader.Options = JsonReader.Options.of("next")

  private val stringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(),
      "nextKey")

  /**
   * Cached reflective constructor; if two threads race, each one only repeats the lookup.
   */
  @Volatile
  private var constructorRef: Constructor<Paging>? = null

  override fun toString(): String = buildString(28) {
      append("GeneratedJsonAdapter(").append("Paging").append(')')
    }

  override fun fromJson(reader: JsonReader): Paging {
    // Each cleared bit marks a parameter read from JSON, so starting with all bits set means every
    // default is still wanted.
    var mask0 = -1
    var nextKey: String? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          nextKey = stringAdapter.fromJson(reader)
          // Marks "next" as present so the default value is not used.
          mask0 = mask0 and 0xfffffffe.toInt()
        }
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // With next present, mask0 becomes 0xfffffffe and the plain constructor runs. Without it,
    // mask0 stays -1, and bit 0 tells the defaulting constructor to apply the declared null
    // default.
    return if (mask0 == 0xfffffffe.toInt()) {
      Paging(
          nextKey = nextKey
      )
    } else {
      // Looked up once by its String, int mask and marker signature, then stored for later calls.
      val localConstructor: Constructor<Paging> = this.constructorRef ?: Paging::class.java.getDeclaredConstructor(String::class.java,
          Int::class.javaPrimitiveType, DEFAULT_CONSTRUCTOR_MARKER).also { this.constructorRef = it }
      localConstructor.newInstance(
          nextKey,
          mask0,
          null
      )
    }
  }

  override fun toJson(writer: JsonWriter, value_: Paging?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("next")
    stringAdapter.toJson(writer, value_.nextKey)
    writer.endObject()
  }
}
