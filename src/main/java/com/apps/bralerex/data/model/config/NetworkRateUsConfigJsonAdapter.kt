/*
 * Converts NetworkRateUsConfig to and from a JSON object with two integer keys, both required.
 * fromJson reads with one shared Int adapter and rejects a null value at once. After the object
 * ends, it throws for any key never seen, so no defaults or reflective constructor are involved.
 * toJson writes both keys in a fixed order.
 */
package com.apps.bralerex.data.model.config

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class NetworkRateUsConfigJsonAdapter(moshi: Moshi) : JsonAdapter<NetworkRateUsConfig>() {

    private val options: JsonReader.Options =
        JsonReader.Options.of("reviewPostTriggerCount", "reviewIntervalDays")

    /**
     * One adapter for the primitive int type serves both keys; the property name passed here does
     * not limit it to the first key.
     */
    private val intAdapter: JsonAdapter<Int> = moshi.adapter(
        Int::class.javaPrimitiveType,
        emptySet(),
        "reviewPostTriggerCount"
    )

    override fun fromJson(reader: JsonReader): NetworkRateUsConfig {
        var reviewPostTriggerCount: Int? = null
        var reviewIntervalDays: Int? = null

        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // A repeated key overwrites the earlier value, and unknown keys fall to the -1
                // branch and are skipped.
                0 -> reviewPostTriggerCount = intAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull(
                        "reviewPostTriggerCount", "reviewPostTriggerCount", reader
                    )

                1 -> reviewIntervalDays = intAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull(
                        "reviewIntervalDays", "reviewIntervalDays", reader
                    )

                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()

        // Missing keys are reported only here, after endObject, so the whole object is consumed
        // first. Example: {"reviewIntervalDays":7} reads fine, then throws missingProperty for
        // reviewPostTriggerCount.
        return NetworkRateUsConfig(
            /* reviewPostTriggerCount = */ reviewPostTriggerCount
                ?: throw Util.missingProperty(
                    "reviewPostTriggerCount", "reviewPostTriggerCount", reader
                ),
            /* reviewIntervalDays = */ reviewIntervalDays
                ?: throw Util.missingProperty("reviewIntervalDays", "reviewIntervalDays", reader),
        )
    }

    /**
     * A null value throws NullPointerException, so callers that need null support wrap this
     * adapter with nullSafe().
     */
    override fun toJson(writer: JsonWriter, value: NetworkRateUsConfig?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }

        writer.beginObject()
        writer.name("reviewPostTriggerCount")
        intAdapter.toJson(writer, value.reviewPostTriggerCount)
        writer.name("reviewIntervalDays")
        intAdapter.toJson(writer, value.reviewIntervalDays)
        writer.endObject()
    }

    override fun toString(): String = "GeneratedJsonAdapter(NetworkRateUsConfig)"
}
