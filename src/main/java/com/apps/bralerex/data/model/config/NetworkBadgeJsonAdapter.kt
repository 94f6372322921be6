/*
 * Reads and writes a NetworkBadge as a JSON object with "product_key" and "type", applying the
 * Kotlin default for type when that key is absent. fromJson records in a bit mask which defaulted
 * parameters were read. When all were read it calls the primary constructor. Otherwise it calls
 * the synthetic defaults constructor through reflection and caches it after the first lookup.
 */
package com.apps.bralerex.data.model.config

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

internal class NetworkBadgeJsonAdapter(
    moshi: Moshi
) : JsonAdapter<NetworkBadge>() {
    private val options: JsonReader.Options = JsonReader.Options.of("product_key", "type")
    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "productKey")
    @Volatile
    private var constructor: Constructor<NetworkBadge>? = null

    override fun fromJson(reader: JsonReader): NetworkBadge {
        // All bits start set, and each cleared bit marks a defaulted parameter as supplied, with
        // bit 1 standing for type, the second parameter.
        var mask0 = -1
        var productKey: String? = null
        var type: String? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> {
                    productKey = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                        "productKey",
                        "product_key",
                        reader
                    )
                }
                1 -> {
                    type = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                        "type",
                        "type",
                        reader
                    )
                    mask0 = mask0 and 0xfffffffd.toInt()
                }
            }
        }
        reader.endObject()
        // Example: {"product_key":"a","type":"b"} leaves mask0 at 0xfffffffd and takes this direct
        // path. {"product_key":"a"} leaves it at -1, so the defaults constructor receives a null
        // type and substitutes the empty string.
        if (mask0 == 0xfffffffd.toInt()) {
            return NetworkBadge(
                productKey ?: throw Util.missingProperty("productKey", "product_key", reader),
                type as String
            )
        } else {
            @Suppress("UNCHECKED_CAST")
            val localConstructor: Constructor<NetworkBadge> =
                this.constructor ?:
                NetworkBadge::class.java.getDeclaredConstructor(String::class.java, String::class.java,
                    Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER)
                    .also { this.constructor = it }
            val result = localConstructor.newInstance(
                productKey ?: throw Util.missingProperty("productKey", "product_key", reader),
                type,
                mask0,
                null
            )
            return result
        }
    }

    override fun toJson(writer: JsonWriter, value: NetworkBadge?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("product_key")
        stringAdapter.toJson(writer, value.productKey)
        writer.name("type")
        stringAdapter.toJson(writer, value.type)
        writer.endObject()
    }

    override fun toString(): String {
        return buildString(34) { append("GeneratedJsonAdapter(NetworkBadge)") }
    }
}
