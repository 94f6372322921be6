/*
 * Checks that Moshi adapters from a plain builder read the network config models. Paywall place
 * lists must parse with an unknown top-level key present, and each place must resolve to a paywall
 * type. A written config must read back with its media source. The rate-us config must reject
 * required counts that are missing or null.
 */
package com.apps.bralerex.data.model.config

import com.apps.bralerex.ui.paywall.types.PaywallType
import com.squareup.moshi.JsonDataException
import com.squareup.moshi.Moshi
import org.junit.Assert.assertEquals
import org.junit.Assert.assertThrows
import localserver.LocalServerRule
import org.junit.ClassRule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class NetworkConfigJsonTest {
    companion object {
        @JvmField
        @ClassRule
        val server = LocalServerRule()
    }

    private val moshi = Moshi.Builder().build()

    @Test
    fun paywallPlacesParseAndResolveTheirType() {
        val adapter = moshi.adapter(NetworkPaywallPlaceConfig::class.java)
        val config = adapter.fromJson("""{"home":[{"type":"type1","media_source":"x"}],"settings":[{"type":"nope"}],"extra":1}""")!!
        assertEquals(PaywallType.TYPE1, NetworkPaywallPlaceConfig.resolvePaywallType(config.home))
        // An unrecognised type such as "nope" and the absent onboarding list both lead to TYPE2,
        // so both fallbacks are checked from one parse.
        assertEquals(PaywallType.TYPE2, NetworkPaywallPlaceConfig.resolvePaywallType(config.settings))
        assertEquals(PaywallType.TYPE2, NetworkPaywallPlaceConfig.resolvePaywallType(config.onboarding))
        // Round trip: the media_source key written by toJson must map back to mediaSource when
        // read again.
        val written = adapter.toJson(config)
        assertEquals("x", adapter.fromJson(written)!!.home!!.single().mediaSource)
    }

    @Test
    fun requiredValuesMissingOrNullAreRejected() {
        val rateUs = moshi.adapter(NetworkRateUsConfig::class.java)
        assertEquals(7, rateUs.fromJson("""{"reviewPostTriggerCount":3,"reviewIntervalDays":7}""")!!.reviewIntervalDays)
        // A missing reviewIntervalDays and an explicit null reviewPostTriggerCount both end in
        // JsonDataException rather than a default value.
        assertThrows(JsonDataException::class.java) { rateUs.fromJson("""{"reviewPostTriggerCount":3}""") }
        assertThrows(JsonDataException::class.java) { rateUs.fromJson("""{"reviewPostTriggerCount":null,"reviewIntervalDays":7}""") }
    }
}
