/*
 * Reads and writes NetworkUpdateRequest with Moshi and tracks which of its five keys appeared so
 * that absent ones get the class defaults. fromJson clears one bit in mask0 for each key it finds.
 * If all five are present, it calls the primary constructor directly. Otherwise it calls Kotlin's
 * synthetic defaults constructor, which it looks up by reflection once and caches in
 * constructorRef. toJson writes all five keys in order.
 */
package com.apps.bralerex.data.model.profile

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class NetworkUpdateRequestJsonAdapter(
  moshi: Moshi,
) : JsonAdapter<NetworkUpdateRequest>() {
  private val options: JsonReader.Options = JsonReader.Options.of("fcmToken", "firebaseInstanceId",
      "appsflyerId", "gaid", "pushwooshId")

  /**
   * One adapter serves all five fields, and any null it returns is stored as is, because every
   * property is nullable.
   */
  private val stringAdapter: JsonAdapter<String> = moshi.adapter<String>(String::class.java,
      emptySet(), "fcmToken")

  // Cached synthetic constructor that fills in default values for absent properties.
  @Volatile
  private var constructorRef: Constructor<NetworkUpdateRequest>? = null

  /**
   * 42 is 21 characters of prefix, 20 of the class name and the closing parenthesis.
   */
  override fun toString(): String = buildString(42) {
      append("GeneratedJsonAdapter(").append("NetworkUpdateRequest").append(')')
  }

  override fun fromJson(reader: JsonReader): NetworkUpdateRequest {
    var fcmToken: String? = null
    var firebaseInstanceId: String? = null
    var appsflyerId: String? = null
    var gaid: String? = null
    var pushwooshId: String? = null
    // Each cleared bit marks a property that was present in the JSON.
    var mask0 = -1
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          fcmToken = stringAdapter.fromJson(reader)
          mask0 = mask0 and 0x1.inv()
        }
        1 -> {
          firebaseInstanceId = stringAdapter.fromJson(reader)
          mask0 = mask0 and 0x2.inv()
        }
        2 -> {
          appsflyerId = stringAdapter.fromJson(reader)
          mask0 = mask0 and 0x4.inv()
        }
        3 -> {
          gaid = stringAdapter.fromJson(reader)
          mask0 = mask0 and 0x8.inv()
        }
        4 -> {
          pushwooshId = stringAdapter.fromJson(reader)
          mask0 = mask0 and 0x10.inv()
        }
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // 0xffffffe0 is -1 with the low five bits cleared, meaning every key was seen. For example, if
    // only fcmToken and gaid are present, -1 and ~0x1 and ~0x8 gives 0xfffffff6, so the else
    // branch runs.
    if (mask0 == 0xffffffe0.toInt()) {
      return NetworkUpdateRequest(
          fcmToken = fcmToken,
          firebaseInstanceId = firebaseInstanceId,
          appsflyerId = appsflyerId,
          gaid = gaid,
          pushwooshId = pushwooshId
      )
    } else {
      // The lookup signature is the five Strings, an int bitmask and the marker type. The bits
      // still set in mask0 tell that constructor to use the declared default, here null, for those
      // parameters.
      val localConstructor: Constructor<NetworkUpdateRequest> = this.constructorRef
          ?: NetworkUpdateRequest::class.java.getDeclaredConstructor(String::class.java,
              String::class.java, String::class.java, String::class.java, String::class.java,
              Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER).also {
            this.constructorRef = it
          }
      return localConstructor.newInstance(
          fcmToken,
          firebaseInstanceId,
          appsflyerId,
          gaid,
          pushwooshId,
          mask0,
          null
      )
    }
  }

  override fun toJson(writer: JsonWriter, value_: NetworkUpdateRequest?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("fcmToken")
    stringAdapter.toJson(writer, value_.fcmToken)
    writer.name("firebaseInstanceId")
    stringAdapter.toJson(writer, value_.firebaseInstanceId)
    writer.name("appsflyerId")
    stringAdapter.toJson(writer, value_.appsflyerId)
    writer.name("gaid")
    stringAdapter.toJson(writer, value_.gaid)
    writer.name("pushwooshId")
    stringAdapter.toJson(writer, value_.pushwooshId)
    writer.endObject()
  }
}
