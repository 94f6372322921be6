/*
 * Converts NetworkPaywallConfigItem to and from a JSON object with the keys "type" and
 * "media_source", using one shared String adapter for both. While reading, it records which keys
 * appeared in a bit mask. When both keys appeared, it calls the constructor directly. Otherwise it
 * hands the mask to a constructor found by reflection, which can then tell which values were
 * absent. Writing emits both keys in that order.
 */
package com.apps.bralerex.data.model.config

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class NetworkPaywallConfigItemJsonAdapter(moshi: Moshi) : JsonAdapter<NetworkPaywallConfigItem>() {

    /**
     * Index order here sets the branch numbers in fromJson: "type" is 0 and "media_source" is 1,
     * so reordering the names means reordering the branches.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("type", "media_source")

    private val stringAdapter: JsonAdapter<String?> = moshi.adapter(
        String::class.java, emptySet(), "type"
    )

    /**
     * Holds the reflective constructor after its first lookup and is volatile so other threads see
     * it once it is set. Two threads racing may both look it up, which only repeats the same
     * lookup.
     */
    @Volatile
    private var cachedConstructor: Constructor<NetworkPaywallConfigItem>? = null

    override fun fromJson(reader: JsonReader): NetworkPaywallConfigItem {
        var type: String? = null
        var mediaSource: String? = null
        // One bit per property; a bit is cleared once that property has been read.
        var mask0 = -1

        reader.beginObject()
        while (reader.hasNext()) {
            // selectName returns -1 for a key not in options, and that branch discards both the
            // name and the value. A repeated key is read again, and the later value wins.
            when (reader.selectName(options)) {
                0 -> {
                    type = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                        "type", "type", reader
                    )
                    mask0 = mask0 and 0xfffffffe.toInt()
                }

                1 -> {
                    mediaSource = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                        "mediaSource", "media_source", reader
                    )
                    mask0 = mask0 and 0xfffffffd.toInt()
                }

                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // Bits 0 and 1 cleared with all others set means both keys were read. Example: with only
        // "type" present, the mask is -1 and 0xfffffffe, which is 0xfffffffe. That is not
        // 0xfffffffc, so the reflective path runs with bit 1 still set for mediaSource.
        return if(mask0 == 0xfffffffc.toInt()) {
            NetworkPaywallConfigItem(
                type = type as String,
                mediaSource = mediaSource as String
            )
        } else {
            // The lookup targets the shape Kotlin gives a constructor with default arguments: the
            // parameters, an int mask whose set bits select defaults, and a marker passed as null.
            // Unread properties reach it as null.
            val localConstructor: Constructor<NetworkPaywallConfigItem> =
                cachedConstructor
                    ?: NetworkPaywallConfigItem::class.java.getDeclaredConstructor(
                        String::class.java,
                        String::class.java,
                        Int::class.javaPrimitiveType,
                        Util.DEFAULT_CONSTRUCTOR_MARKER
                    ).also { cachedConstructor = it }

            localConstructor.newInstance(
                /* type = */ type,
                /* mediaSource = */ mediaSource,
                /* mask = */ mask0,
                /* constructorMarker = */ null
            )
        }
    }

    /**
     * A null value throws NullPointerException, so callers that need null support wrap this
     * adapter with nullSafe().
     */
    override fun toJson(writer: JsonWriter, value: NetworkPaywallConfigItem?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }

        writer.beginObject()
        writer.name("type")
        stringAdapter.toJson(writer, value.type)

        writer.name("media_source")
        stringAdapter.toJson(writer, value.mediaSource)

        writer.endObject()
    }

    override fun toString(): String = "GeneratedJsonAdapter(NetworkPaywallConfigItem)"
}
