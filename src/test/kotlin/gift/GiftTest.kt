/*
 * Stores a referral count of 3 with the first-launch flag cleared, opens MainActivity on the gift
 * route through routeIntent, and waits up to 10 seconds for the gift message formatted with that
 * count.
 */
package gift

import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onAllNodesWithText
import androidx.datastore.preferences.core.edit
import androidx.test.core.app.ActivityScenario
import androidx.test.core.app.ApplicationProvider
import app.R
import com.apps.bralerex.App
import com.apps.bralerex.routeIntent
import com.apps.bralerex.ui.main.MainActivity
import kotlinx.coroutines.runBlocking
import org.junit.Rule
import localserver.LocalServer
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class GiftTest {
    companion object {
        @JvmStatic
        @BeforeClass
        fun pointTheBackendAtThisMachine() {
            // The base URLs point at this machine with no backend answering, so the start's profile
            // sync doesn't replace the count that the test stores.
            LocalServer.start()
            LocalServer.stop()
        }
    }

    @get:Rule
    val compose = createEmptyComposeRule()

    @Test
    fun theGiftRouteShowsTheAmount() {
        val app = ApplicationProvider.getApplicationContext<App>()
        val preferences = app.preferenceManager
        // runBlocking holds the test until the edit is written, so the activity starts with both
        // values in place.
        runBlocking {
            preferences.dataStore.edit {
                it[preferences.isFirstLaunchKey] = false
                it[preferences.referralsCountKey] = 3
            }
        }
        ActivityScenario.launch<MainActivity>(routeIntent(app, "gift")).use {
            // Formatted with the same 3 that was stored, so the text appears only if the stored
            // count reaches the screen.
            val message = app.getString(R.string.gift_message, 3)
            compose.waitUntil(10_000) { compose.onAllNodesWithText(message).fetchSemanticsNodes().isNotEmpty() }
        }
    }
}
