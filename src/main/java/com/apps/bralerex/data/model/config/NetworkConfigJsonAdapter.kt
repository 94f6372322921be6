/*
 * Reads and writes a NetworkConfig as a JSON object, requiring "minVersion" and treating the two
 * integer keys as optional. fromJson clears one mask bit for each defaulted parameter it reads. It
 * picks the primary constructor only when both were read. Any other mask goes to the cached
 * synthetic defaults constructor.
 */
package com.apps.bralerex.data.model.config

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

internal class NetworkConfigJsonAdapter(
    moshi: Moshi
) : JsonAdapter<NetworkConfig>() {
    private val options: JsonReader.Options = JsonReader.Options.of("minVersion",
        "paywallRestartPlacementCount", "time_offer_delay")
    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "minVersion")
    /**
     * One nullable Int adapter serves both optional fields, so a JSON null is accepted for them
     * instead of throwing.
     */
    private val nullableIntAdapter: JsonAdapter<Int?> = moshi.adapter(Int::class.javaObjectType, emptySet(), "paywallRestartPlacementCount")
    @Volatile
    private var constructor: Constructor<NetworkConfig>? = null

    override fun fromJson(reader: JsonReader): NetworkConfig {
        var mask0 = -1
        var minVersion: String? = null
        var paywallRestartPlacementCount: Int? = null
        var timeOfferDelay: Int? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> {
                    minVersion = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                        "minVersion",
                        "minVersion",
                        reader
                    )
                }
                1 -> {
                    paywallRestartPlacementCount = nullableIntAdapter.fromJson(reader)
                    // Bit 1 is the second constructor parameter; it is cleared even when the value
                    // read was null, because an explicit null still counts as supplied.
                    mask0 = mask0 and 0xfffffffd.toInt()
                }
                2 -> {
                    timeOfferDelay = nullableIntAdapter.fromJson(reader)
                    mask0 = mask0 and 0xfffffffb.toInt()
                }
            }
        }
        reader.endObject()
        // 0xfffffff9 has bits 1 and 2 both cleared. If only time_offer_delay was present, mask0 is
        // 0xfffffffb, which fails this test, so the defaults constructor fills
        // paywallRestartPlacementCount with its default of null.
        if (mask0 == 0xfffffff9.toInt()) {
            return NetworkConfig(
                minVersion ?: throw Util.missingProperty("minVersion", "minVersion", reader),
                paywallRestartPlacementCount,
                timeOfferDelay
            )
        } else {
            @Suppress("UNCHECKED_CAST")
            val localConstructor: Constructor<NetworkConfig> =
                this.constructor ?:
                NetworkConfig::class.java.getDeclaredConstructor(String::class.java, Int::class.javaObjectType,
                    Int::class.javaObjectType, Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER)
                    .also { this.constructor = it }
            val result = localConstructor.newInstance(
                minVersion ?: throw Util.missingProperty("minVersion", "minVersion", reader),
                paywallRestartPlacementCount,
                timeOfferDelay,
                mask0,
                null
            )
            return result
        }
    }

    override fun toJson(writer: JsonWriter, value: NetworkConfig?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("minVersion")
        stringAdapter.toJson(writer, value.minVersion)
        writer.name("paywallRestartPlacementCount")
        // Both optional keys are always written; a null field goes through the nullable adapter
        // rather than being left out.
        nullableIntAdapter.toJson(writer, value.paywallRestartPlacementCount)
        writer.name("time_offer_delay")
        nullableIntAdapter.toJson(writer, value.timeOfferDelay)
        writer.endObject()
    }

    override fun toString(): String {
        return buildString(35) { append("GeneratedJsonAdapter(NetworkConfig)") }
    }
}
