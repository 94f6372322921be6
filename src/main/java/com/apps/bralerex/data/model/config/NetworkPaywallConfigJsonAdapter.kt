/*
 * Converts NetworkPaywallConfig to and from JSON with the keys badges, defaultProductKey, type and
 * closeDelay. Each key has its own adapter: a list of NetworkBadge, a nullable String, a String
 * and a primitive Double. fromJson clears one mask bit per key read and calls the constructor
 * directly only when all four keys were seen. Otherwise it passes the partial values and the mask
 * to a cached reflective constructor. toJson writes the four keys in the same order.
 */
package com.apps.bralerex.data.model.config

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class NetworkPaywallConfigJsonAdapter(moshi: Moshi) : JsonAdapter<NetworkPaywallConfig>() {

    /**
     * Each name's position is the branch number in fromJson and the bit it clears: badges bit 0,
     * defaultProductKey bit 1, type bit 2, closeDelay bit 3.
     */
    private val options: JsonReader.Options =
        JsonReader.Options.of("badges", "defaultProductKey", "type", "closeDelay")

    private val badgesAdapter: JsonAdapter<List<NetworkBadge>> = moshi.adapter(
        Types.newParameterizedType(List::class.java, NetworkBadge::class.java),
        emptySet(), "badges"
    )
    private val defaultProductKeyAdapter: JsonAdapter<String?> =
        moshi.adapter(String::class.java, emptySet(), "defaultProductKey")
    private val typeAdapter: JsonAdapter<String> =
        moshi.adapter(String::class.java, emptySet(), "type")
    private val closeDelayAdapter: JsonAdapter<Double> =
        moshi.adapter(Double::class.javaPrimitiveType, emptySet(), "closeDelay")


    /**
     * Caches the reflective constructor after the first partial object; volatile so other threads
     * see it once set, while a race only repeats the same lookup.
     */
    @Volatile
    private var cachedConstructor: Constructor<NetworkPaywallConfig>? = null

    override fun fromJson(reader: JsonReader): NetworkPaywallConfig {
        var badges: List<NetworkBadge>? = null
        var defaultProductKey: String? = null
        var type: String? = null
        // Starts at 0.0 rather than null because the reflective constructor takes a primitive
        // double, and newInstance cannot unbox null into it. When the key is absent, its mask bit
        // stays set, which tells a default-argument constructor to disregard this value.
        var closeDelay: Double? = 0.0
        // One bit per property; a bit is cleared once that property has been read.
        var mask0 = -1

        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {

                    // A JSON null for badges is rejected with unexpectedNull, as are nulls for
                    // type and closeDelay below. Only defaultProductKey accepts null.
                    badges = badgesAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                        "badges", "badges", reader
                    )
                    mask0 = mask0 and 0xfffffffe.toInt()
                }

                1 -> {
                    // An explicit null still clears bit 1, so the object gets null rather than
                    // whatever default applies when the key is absent.
                    defaultProductKey = defaultProductKeyAdapter.fromJson(reader)
                    mask0 = mask0 and 0xfffffffd.toInt()
                }

                2 -> {
                    type =
                        typeAdapter.fromJson(reader) ?: throw Util.unexpectedNull("type", "type", reader)
                    mask0 = mask0 and 0xfffffffb.toInt()
                }

                3 -> {
                    closeDelay = closeDelayAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                        "closeDelay", "closeDelay", reader
                    )
                    mask0 = mask0 and 0xfffffff7.toInt()
                }

                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // All four low bits cleared means every key was present. Example: {"badges":[],"type":"x"}
        // gives -1 and 0xfffffffe and 0xfffffffb, which is 0xfffffffa. Bits 1 and 3 remain, so the
        // reflective branch runs with defaults for defaultProductKey and closeDelay.
        return if(mask0 == 0xfffffff0.toInt()) {
            // The casts and !! hold here because each cleared bit means its variable was assigned
            // a non-null value, and closeDelay was never null to begin with.
            NetworkPaywallConfig(
                badges = badges as List<NetworkBadge>,
                defaultProductKey = defaultProductKey,
                type = type as String,
                closeDelay = closeDelay!!
            )
        } else {
            // Parameter classes must match the constructor in order: List, String, String, double,
            // then the int mask and Moshi's marker. Changing the class's parameters means changing
            // this list too.
            val localConstructor: Constructor<NetworkPaywallConfig> =
                cachedConstructor
                    ?: NetworkPaywallConfig::class.java.getDeclaredConstructor(
                        List::class.java,
                        String::class.java,
                        String::class.java,
                        Double::class.javaPrimitiveType,
                        Int::class.javaPrimitiveType,
                        Util.DEFAULT_CONSTRUCTOR_MARKER
                    ).also { cachedConstructor = it }

            localConstructor.newInstance(
                /* badges = */ badges,
                /* defaultProductKey = */ defaultProductKey,
                /* type = */ type,
                /* closeDelay = */ closeDelay,
                /* mask = */ mask0,
                /* constructorMarker = */ null
            )
        }
    }

    /**
     * A null value throws NullPointerException, so callers that need null support wrap this
     * adapter with nullSafe().
     */
    override fun toJson(writer: JsonWriter, value: NetworkPaywallConfig?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }

        writer.beginObject()
        writer.name("badges")
        badgesAdapter.toJson(writer, value.badges)

        writer.name("defaultProductKey")
        defaultProductKeyAdapter.toJson(writer, value.defaultProductKey)

        writer.name("type")
        typeAdapter.toJson(writer, value.type)

        writer.name("closeDelay")
        closeDelayAdapter.toJson(writer, value.closeDelay)

        writer.endObject()
    }

    override fun toString(): String = "GeneratedJsonAdapter(NetworkPaywallConfig)"
}
