/*
 * Checks restorePurchases with the paywall and profile repositories taken from the app's
 * dependency graph. With nothing bought, the result is a Failure holding NoPurchasesException.
 * With a purchase the store reports but the local backend does not confirm, it is a Failure
 * holding NotPremiumException. Adapty.setPaidForTest sets the purchase state the code sees, and
 * unpaid resets it after every test, so no test starts with another's purchase.
 */
package app.paywall3

import androidx.test.core.app.ApplicationProvider
import app.billing.NoPurchasesException
import app.bralerex.instagram.PaywallRepository
import app.bralerex.instagram.ProfileRepository
import app.di.AppComponent
import app.errors.NotPremiumException
import app.result.Failure
import com.adapty.Adapty
import com.apps.bralerex.App
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertTrue
import localserver.LocalServerRule
import org.junit.ClassRule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class RestorePurchasesTest {
    companion object {
        @JvmField
        @ClassRule
        val server = LocalServerRule()
    }

    private val app = ApplicationProvider.getApplicationContext<App>()
    private val component = app.generatedComponent() as AppComponent
    private val deps = PaywallDependencies(
        component.paywallRepositoryProvider.get() as PaywallRepository,
        component.provideProfileRepositoryProvider.get() as ProfileRepository,
    )

    @After
    fun unpaid() = Adapty.setPaidForTest(false)

    @Test
    fun withNothingBoughtTheRestoreFails() {
        val result = runBlocking { restorePurchases(deps) }
        // The cast throws ClassCastException, failing the test, when the result is not a Failure.
        assertTrue((result as Failure).throwable is NoPurchasesException)
    }

    @Test
    fun aRestoreTheBackendDoesNotConfirmIsNotPremium() {
        // The start registers the profile with the backend; its token is needed for the check.
        val end = System.currentTimeMillis() + 10_000
        // Polls every 20 ms for up to 10 s; if no token comes, the loop ends anyway and the
        // restore runs without one.
        while (runBlocking { app.preferenceManager.getUserToken() } == null && System.currentTimeMillis() < end) Thread.sleep(20)
        Adapty.setPaidForTest(true)
        val result = runBlocking { restorePurchases(deps) }
        assertTrue((result as Failure).throwable is NotPremiumException)
    }
}
