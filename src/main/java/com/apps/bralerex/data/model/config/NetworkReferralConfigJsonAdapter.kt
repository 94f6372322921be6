/*
 * Reads and writes NetworkReferralConfig as a JSON object with Moshi. fromJson matches each key
 * against options and hands the value to the int, boolean or nullable-int adapter resolved at
 * construction. It also records, in an inverted bit mask, whether the defaulted threshold key
 * appeared. After the object closes, it calls the primary constructor when every defaulted
 * parameter was seen, and otherwise calls the Kotlin defaults constructor found by reflection and
 * cached in constructorRef. toJson writes the three fields back in a fixed order.
 */
package com.apps.bralerex.data.model.config

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class NetworkReferralConfigJsonAdapter(moshi: Moshi) : JsonAdapter<NetworkReferralConfig>() {
  /**
   * The key order fixes the indexes selectName returns, which are matched as 0, 1 and 2 in the
   * when below.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("numPremiumDays", "isAvailable",
      "referralPopupShowAfterAttemptCount")

  private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.javaPrimitiveType, emptySet(),
      "numPremiumDays")

  private val booleanAdapter: JsonAdapter<Boolean> =
      moshi.adapter(Boolean::class.javaPrimitiveType, emptySet(), "isAvailable")

  private val nullableIntAdapter: JsonAdapter<Int?> = moshi.adapter(Int::class.javaObjectType,
      emptySet(), "referralPopupShowAfterAttemptCount")

  /**
   * Cached once found; concurrent first parses may each look it up, and the value stored last is
   * reused.
   */
  @Volatile
  private var constructorRef: Constructor<NetworkReferralConfig>? = null

  override fun toString(): String = buildString(43) {
      append("GeneratedJsonAdapter(").append("NetworkReferralConfig").append(')')
    }

  override fun fromJson(reader: JsonReader): NetworkReferralConfig {
    var numPremiumDays: Int? = null
    var isAvailable: Boolean? = null
    var referralPopupShowAfterAttemptCount: Int? = null
    // All bits set means no defaulted parameter has been supplied yet; bit 2 is cleared once the
    // threshold key is read.
    var mask = -1
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
        0 -> {
          // An explicit JSON null throws at once, and a repeated key overwrites the earlier value.
          numPremiumDays = intAdapter.fromJson(reader) ?:
              throw Util.unexpectedNull("numPremiumDays", "numPremiumDays", reader)
        }
        1 -> {
          isAvailable = booleanAdapter.fromJson(reader) ?:
              throw Util.unexpectedNull("isAvailable", "isAvailable", reader)
        }
        2 -> {
          referralPopupShowAfterAttemptCount = nullableIntAdapter.fromJson(reader)
          // $mask is inverted - this hex value is 0b1...1011
          mask = mask and 0xfffffffb.toInt()
        }
      }
    }
    reader.endObject()
    // Example: {"numPremiumDays":7,"isAvailable":true} leaves mask at -1 and takes the reflective
    // branch; adding "referralPopupShowAfterAttemptCount":null or :3 makes mask 0xfffffffb and
    // takes the direct call.
    return if (mask == 0xfffffffb.toInt()) {
      // All parameters with defaults are set, invoke the constructor directly
      NetworkReferralConfig(
        numPremiumDays = numPremiumDays ?: throw Util.missingProperty("numPremiumDays",
            "numPremiumDays", reader),
        isAvailable = isAvailable ?: throw Util.missingProperty("isAvailable", "isAvailable", reader),
        referralPopupShowAfterAttemptCount = referralPopupShowAfterAttemptCount
      )
    } else {
      // Reflectively invoke the synthetic defaults constructor
      @Suppress("UNCHECKED_CAST")
      val localConstructor: Constructor<NetworkReferralConfig> =
          this.constructorRef ?: NetworkReferralConfig::class.java.getDeclaredConstructor(Int::class.javaPrimitiveType, Boolean::class.javaPrimitiveType, Int::class.javaObjectType, Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER).also {
        this.constructorRef = it
      }
      // The set bit 2 in mask makes the defaults constructor substitute the declared default null
      // for the threshold, and the trailing null fills the marker parameter.
      localConstructor.newInstance(
        // numPremiumDays
        numPremiumDays ?: throw Util.missingProperty("numPremiumDays", "numPremiumDays", reader),
        // isAvailable
        isAvailable ?: throw Util.missingProperty("isAvailable", "isAvailable", reader),
        // referralPopupShowAfterAttemptCount
        referralPopupShowAfterAttemptCount,
        // mask
        mask,
        // constructorSentinel
        null
      )
    }
  }

  /**
   * Whether a null threshold is actually emitted depends on the writer's serializeNulls setting.
   */
  override fun toJson(writer: JsonWriter, value: NetworkReferralConfig?) {
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("numPremiumDays")
    intAdapter.toJson(writer, value.numPremiumDays)
    writer.name("isAvailable")
    booleanAdapter.toJson(writer, value.isAvailable)
    writer.name("referralPopupShowAfterAttemptCount")
    nullableIntAdapter.toJson(writer, value.referralPopupShowAfterAttemptCount)
    writer.endObject()
  }
}
