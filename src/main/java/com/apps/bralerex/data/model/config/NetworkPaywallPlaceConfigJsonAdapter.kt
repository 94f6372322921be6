/*
 * Converts NetworkPaywallPlaceConfig to and from a JSON object of 21 placement keys, each holding
 * a list of NetworkPaywallConfigItem. One list adapter serves all keys because they share a type.
 * Reading fills one local per key and passes them to the constructor by position. No key is
 * required and none is checked for null, so an absent key leaves its property null, and no mask or
 * reflection is needed. Writing emits all 21 keys in the declared order.
 */
package com.apps.bralerex.data.model.config

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types

class NetworkPaywallPlaceConfigJsonAdapter(moshi: Moshi) : JsonAdapter<NetworkPaywallPlaceConfig>() {
    /**
     * Each name's index is its branch number in fromJson's when, and the same order is used by the
     * constructor call and by toJson. Inserting a key in the middle shifts every later index, so
     * all three places must change together.
     */
    private val options: JsonReader.Options = JsonReader.Options.of(
        "cold_start", "hot_start", "home", "onboarding", "onboarding_secondary", "settings", "caption", "add_account",
        "restart", "palette", "post_limit", "tiktok",
        "special_offer_timer", "special_offer_banner",
        "debug_menu_1", "debug_menu_2", "debug_menu_3", "debug_menu_4",
        "debug_menu_5", "debug_menu_6", "debug_menu_7"
    )

    /**
     * The "coldStart" name is only the property label given to the lookup; the adapter serves
     * every one of the 21 keys.
     */
    private val listAdapter: JsonAdapter<List<NetworkPaywallConfigItem>?> =
        moshi.adapter(
            Types.newParameterizedType(List::class.java, NetworkPaywallConfigItem::class.java),
            emptySet(), "coldStart"
        )

    /**
     * Each local starts null and keeps that value when its key never appears in the object.
     */
    override fun fromJson(reader: JsonReader): NetworkPaywallPlaceConfig {
        var coldStart: List<NetworkPaywallConfigItem>? = null
        var hotStart: List<NetworkPaywallConfigItem>? = null
        var home: List<NetworkPaywallConfigItem>? = null
        var onboarding: List<NetworkPaywallConfigItem>? = null
        var onboardingSecondary: List<NetworkPaywallConfigItem>? = null
        var settings: List<NetworkPaywallConfigItem>? = null
        var caption: List<NetworkPaywallConfigItem>? = null
        var addAccount: List<NetworkPaywallConfigItem>? = null
        var restart: List<NetworkPaywallConfigItem>? = null
        var palette: List<NetworkPaywallConfigItem>? = null
        var postLimit: List<NetworkPaywallConfigItem>? = null
        var tiktok: List<NetworkPaywallConfigItem>? = null
        var specialOfferTimer: List<NetworkPaywallConfigItem>? = null
        var specialOfferBanner: List<NetworkPaywallConfigItem>? = null
        var debugMenu1: List<NetworkPaywallConfigItem>? = null
        var debugMenu2: List<NetworkPaywallConfigItem>? = null
        var debugMenu3: List<NetworkPaywallConfigItem>? = null
        var debugMenu4: List<NetworkPaywallConfigItem>? = null
        var debugMenu5: List<NetworkPaywallConfigItem>? = null
        var debugMenu6: List<NetworkPaywallConfigItem>? = null
        var debugMenu7: List<NetworkPaywallConfigItem>? = null

        reader.beginObject()
        while (reader.hasNext()) {
            // Whatever listAdapter returns is stored without a null check, so unlike the other
            // adapters here, nothing is rejected at this level. A repeated key overwrites the
            // earlier list.
            when (reader.selectName(options)) {
                0 -> coldStart = listAdapter.fromJson(reader)
                1 -> hotStart = listAdapter.fromJson(reader)
                2 -> home = listAdapter.fromJson(reader)
                3 -> onboarding = listAdapter.fromJson(reader)
                4 -> onboardingSecondary = listAdapter.fromJson(reader)
                5 -> settings = listAdapter.fromJson(reader)
                6 -> caption = listAdapter.fromJson(reader)
                7 -> addAccount = listAdapter.fromJson(reader)
                8 -> restart = listAdapter.fromJson(reader)
                9 -> palette = listAdapter.fromJson(reader)
                10 -> postLimit = listAdapter.fromJson(reader)
                11 -> tiktok = listAdapter.fromJson(reader)
                12 -> specialOfferTimer = listAdapter.fromJson(reader)
                13 -> specialOfferBanner = listAdapter.fromJson(reader)
                14 -> debugMenu1 = listAdapter.fromJson(reader)
                15 -> debugMenu2 = listAdapter.fromJson(reader)
                16 -> debugMenu3 = listAdapter.fromJson(reader)
                17 -> debugMenu4 = listAdapter.fromJson(reader)
                18 -> debugMenu5 = listAdapter.fromJson(reader)
                19 -> debugMenu6 = listAdapter.fromJson(reader)
                20 -> debugMenu7 = listAdapter.fromJson(reader)
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // Arguments are positional and all have the same type, so the compiler cannot catch a
        // swapped pair. The order must follow the constructor's declaration, which matches
        // options.
        return NetworkPaywallPlaceConfig(
            coldStart, hotStart, home, onboarding, onboardingSecondary, settings, caption, addAccount,
            restart, palette, postLimit, tiktok,
            specialOfferTimer, specialOfferBanner,
            debugMenu1, debugMenu2, debugMenu3, debugMenu4, debugMenu5, debugMenu6, debugMenu7
        )
    }

    /**
     * A null value throws NullPointerException, so callers that need null support wrap this
     * adapter with nullSafe().
     */
    override fun toJson(writer: JsonWriter, value: NetworkPaywallPlaceConfig?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        // Each name is written before its value because JsonWriter requires a name ahead of every
        // value inside an object. Null lists go to listAdapter unchanged.
        writer.beginObject()
        writer.name("cold_start"); listAdapter.toJson(writer, value.coldStart)
        writer.name("hot_start"); listAdapter.toJson(writer, value.hotStart)
        writer.name("home"); listAdapter.toJson(writer, value.home)
        writer.name("onboarding"); listAdapter.toJson(writer, value.onboarding)
        writer.name("onboarding_secondary"); listAdapter.toJson(writer, value.onboardingSecondary)
        writer.name("settings"); listAdapter.toJson(writer, value.settings)
        writer.name("caption"); listAdapter.toJson(writer, value.caption)
        writer.name("add_account"); listAdapter.toJson(writer, value.addAccount)
        writer.name("restart"); listAdapter.toJson(writer, value.restart)
        writer.name("palette"); listAdapter.toJson(writer, value.palette)
        writer.name("post_limit"); listAdapter.toJson(writer, value.postLimit)
        writer.name("tiktok"); listAdapter.toJson(writer, value.tiktok)
        writer.name("special_offer_timer"); listAdapter.toJson(writer, value.specialOfferTimer)
        writer.name("special_offer_banner"); listAdapter.toJson(writer, value.specialOfferBanner)
        writer.name("debug_menu_1"); listAdapter.toJson(writer, value.debugMenu1)
        writer.name("debug_menu_2"); listAdapter.toJson(writer, value.debugMenu2)
        writer.name("debug_menu_3"); listAdapter.toJson(writer, value.debugMenu3)
        writer.name("debug_menu_4"); listAdapter.toJson(writer, value.debugMenu4)
        writer.name("debug_menu_5"); listAdapter.toJson(writer, value.debugMenu5)
        writer.name("debug_menu_6"); listAdapter.toJson(writer, value.debugMenu6)
        writer.name("debug_menu_7"); listAdapter.toJson(writer, value.debugMenu7)
        writer.endObject()
    }

    override fun toString(): String = "GeneratedJsonAdapter(NetworkPaywallPlaceConfig)"
}
