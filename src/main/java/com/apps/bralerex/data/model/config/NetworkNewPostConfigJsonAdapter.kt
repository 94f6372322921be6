/*
 * Reads and writes a NetworkNewPostConfig as a JSON object of five required integer limits. No
 * constructor parameter has a default, so fromJson needs no bit mask or reflection. It fills one
 * nullable local per key while walking the object, then passes them straight to the constructor,
 * throwing if any stayed unset. toJson writes the five keys in declaration order.
 */
package com.apps.bralerex.data.model.config

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

internal class NetworkNewPostConfigJsonAdapter(
    moshi: Moshi
) : JsonAdapter<NetworkNewPostConfig>() {
    private val options: JsonReader.Options = JsonReader.Options.of("descriptionLimit",
        "hashtagsLimit", "postTimeLimit", "freePostsLimit", "numberPostsAvailableForNextDay")
    /**
     * A single primitive Int adapter is shared by all five fields; the field name given here does
     * not bind it to descriptionLimit alone.
     */
    private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.javaPrimitiveType!!, emptySet(), "descriptionLimit")

    override fun fromJson(reader: JsonReader): NetworkNewPostConfig {
        // Null here means the key has not been seen yet, which is how missing keys are told apart
        // after the loop.
        var descriptionLimit: Int? = null
        var hashtagsLimit: Int? = null
        var postTimeLimit: Int? = null
        var freePostsLimit: Int? = null
        var numberPostsAvailableForNextDay: Int? = null
        reader.beginObject()
        while (reader.hasNext()) {
            // Keys may arrive in any order, and if one appears twice the later value overwrites
            // the earlier one.
            when (reader.selectName(options)) {
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> {
                    // A null result from the adapter raises an unexpected-null error here, which
                    // is distinct from the missing-property error thrown after the loop.
                    descriptionLimit = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                        "descriptionLimit",
                        "descriptionLimit",
                        reader
                    )
                }
                1 -> {
                    hashtagsLimit = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                        "hashtagsLimit",
                        "hashtagsLimit",
                        reader
                    )
                }
                2 -> {
                    postTimeLimit = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                        "postTimeLimit",
                        "postTimeLimit",
                        reader
                    )
                }
                3 -> {
                    freePostsLimit = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                        "freePostsLimit",
                        "freePostsLimit",
                        reader
                    )
                }
                4 -> {
                    numberPostsAvailableForNextDay = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                        "numberPostsAvailableForNextDay",
                        "numberPostsAvailableForNextDay",
                        reader
                    )
                }
            }
        }
        reader.endObject()
        // Arguments are evaluated left to right, so when several keys are missing the error names
        // the first of them in this order, for example descriptionLimit before freePostsLimit.
        return NetworkNewPostConfig(
            descriptionLimit ?: throw Util.missingProperty("descriptionLimit", "descriptionLimit", reader),
            hashtagsLimit ?: throw Util.missingProperty("hashtagsLimit", "hashtagsLimit", reader),
            postTimeLimit ?: throw Util.missingProperty("postTimeLimit", "postTimeLimit", reader),
            freePostsLimit ?: throw Util.missingProperty("freePostsLimit", "freePostsLimit", reader),
            numberPostsAvailableForNextDay ?: throw Util.missingProperty("numberPostsAvailableForNextDay", "numberPostsAvailableForNextDay", reader)
        )
    }

    override fun toJson(writer: JsonWriter, value: NetworkNewPostConfig?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        // Output order is fixed by these calls regardless of the order the keys were read in.
        writer.beginObject()
        writer.name("descriptionLimit")
        intAdapter.toJson(writer, value.descriptionLimit)
        writer.name("hashtagsLimit")
        intAdapter.toJson(writer, value.hashtagsLimit)
        writer.name("postTimeLimit")
        intAdapter.toJson(writer, value.postTimeLimit)
        writer.name("freePostsLimit")
        intAdapter.toJson(writer, value.freePostsLimit)
        writer.name("numberPostsAvailableForNextDay")
        intAdapter.toJson(writer, value.numberPostsAvailableForNextDay)
        writer.endObject()
    }

    override fun toString(): String {
        return buildString(42) { append("GeneratedJsonAdapter(NetworkNewPostConfig)") }
    }
}
