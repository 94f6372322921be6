/*
 * Checks that after fetchAndActivate the repository's configs, parsed with a plain Moshi, carry
 * the values of the remote config's defaults. These are the referral's premium days and popup
 * attempt count, the app config's restart placement count, and the paywall type chosen for the
 * Home and special offer timer places.
 */
package app.remoteconfig

import app.paywall3.PaywallTypeSource
import com.apps.bralerex.domain.model.config.PaywallPlace
import com.apps.bralerex.ui.paywall.types.PaywallType
import com.squareup.moshi.Moshi
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import localserver.LocalServerRule
import org.junit.ClassRule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class RemoteConfigDefaultsTest {
    companion object {
        @JvmField
        @ClassRule
        val server = LocalServerRule()
    }

    @Test
    fun configsReadTheValuesOfTheDefaults() {
        val repository = RemoteConfigRepository(Moshi.Builder().build())
        runBlocking { repository.fetchAndActivate() }
        // The !! turns a missing or unparsable config into a NullPointerException that fails the
        // test.
        val referral = repository.fetchReferralConfig()!!
        assertEquals(7, referral.numPremiumDays)
        assertEquals(3, referral.referralPopupShowAfterAttemptCount)
        assertEquals(5, repository.fetchAppConfig()!!.paywallRestartPlacementCount)
        // PaywallTypeSource reads the same repository, so the types below also come from the
        // activated values.
        val paywallTypes = PaywallTypeSource(repository)
        assertEquals(PaywallType.TYPE2, paywallTypes.getPaywallType(PaywallPlace.HOME))
        assertEquals(PaywallType.TYPE3, paywallTypes.getPaywallType(PaywallPlace.SPECIAL_OFFER_TIMER))
    }
}
